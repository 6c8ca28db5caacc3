package com.ralvevo.merchantphone.dagger.module;

import com.ralvevo.merchantphone.view.MainPresenter;

import dagger.Provides;

/**
 * Holds no fields, so a default instance can be created wherever one is needed.
 */
@dagger.Module
public class MainModule {
    @Provides
    MainPresenter provideMainPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new MainPresenter();
    }
}
