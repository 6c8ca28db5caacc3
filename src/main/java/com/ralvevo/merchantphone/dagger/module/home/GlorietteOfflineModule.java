package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteOfflinePresenter;

import dagger.Provides;

@dagger.Module
public class GlorietteOfflineModule {
    @Provides
    GlorietteOfflinePresenter provideGlorietteOfflinePresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new GlorietteOfflinePresenter();
    }
}
