package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.DeviceInfoPresenter;

import dagger.Provides;

@dagger.Module
public class DeviceInfoModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    DeviceInfoPresenter provideDeviceInfoPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new DeviceInfoPresenter();
    }
}
