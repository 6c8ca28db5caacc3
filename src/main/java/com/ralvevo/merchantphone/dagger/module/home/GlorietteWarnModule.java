package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteWarnPresenter;

import dagger.Provides;

@dagger.Module
public class GlorietteWarnModule {
    @Provides
    GlorietteWarnPresenter provideGlorietteWarnPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new GlorietteWarnPresenter();
    }
}
