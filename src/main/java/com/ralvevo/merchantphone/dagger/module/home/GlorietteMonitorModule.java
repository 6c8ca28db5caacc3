package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteMonitorPresenter;

import dagger.Provides;

@dagger.Module
public class GlorietteMonitorModule {
    @Provides
    GlorietteMonitorPresenter provideGlorietteMonitorPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new GlorietteMonitorPresenter();
    }
}
