package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.ResetPassPresenter;

import dagger.Provides;

@dagger.Module
public class ResetPassModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    ResetPassPresenter provideResetPassPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new ResetPassPresenter();
    }
}
