package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.ChangePassPresenter;

import dagger.Provides;

@dagger.Module
public class ChangePassModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    ChangePassPresenter provideChangePassPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new ChangePassPresenter();
    }
}
