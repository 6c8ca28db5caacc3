package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.SettingsPresenter;

import dagger.Provides;

@dagger.Module
public class SettingsModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    SettingsPresenter provideSettingsPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new SettingsPresenter();
    }
}
