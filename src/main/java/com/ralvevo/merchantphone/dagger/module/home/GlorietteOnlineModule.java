package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteOnlinePresenter;

import dagger.Provides;

@dagger.Module
public class GlorietteOnlineModule {
    @Provides
    GlorietteOnlinePresenter provideGlorietteOnlinePresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new GlorietteOnlinePresenter();
    }
}
