package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteAllPresenter;

import dagger.Provides;

@dagger.Module
public class GlorietteAllModule {
    @Provides
    GlorietteAllPresenter provideGlorietteAllPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new GlorietteAllPresenter();
    }
}
