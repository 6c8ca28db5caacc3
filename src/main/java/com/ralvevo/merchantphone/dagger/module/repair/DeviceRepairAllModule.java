package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairAllPresenter;

import dagger.Provides;

/**
 * Supplies a new DeviceRepairAllPresenter for each injection.
 */
@dagger.Module
public class DeviceRepairAllModule {
    @Provides
    DeviceRepairAllPresenter provideDeviceRepairAllPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new DeviceRepairAllPresenter();
    }
}
