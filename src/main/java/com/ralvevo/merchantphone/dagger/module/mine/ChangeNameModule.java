package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.ChangeNamePresenter;

import dagger.Provides;

@dagger.Module
public class ChangeNameModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    ChangeNamePresenter provideChangeNamePresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new ChangeNamePresenter();
    }
}
