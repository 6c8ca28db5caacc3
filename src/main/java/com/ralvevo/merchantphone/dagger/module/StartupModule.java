package com.ralvevo.merchantphone.dagger.module;

import com.ralvevo.merchantphone.view.StartupPresenter;

import dagger.Provides;

@dagger.Module
public class StartupModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    StartupPresenter provideStartupPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new StartupPresenter();
    }
}
