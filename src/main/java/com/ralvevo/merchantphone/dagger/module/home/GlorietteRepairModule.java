package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteRepairPresenter;

import dagger.Provides;

@dagger.Module
public class GlorietteRepairModule {
    @Provides
    GlorietteRepairPresenter provideGlorietteRepairPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new GlorietteRepairPresenter();
    }
}
