package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairSubmitPresenter;

import dagger.Provides;

/**
 * One new DeviceRepairSubmitPresenter per injection; none is shared.
 */
@dagger.Module
public class DeviceRepairSubmitModule {
    @Provides
    DeviceRepairSubmitPresenter provideDeviceRepairSubmitPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new DeviceRepairSubmitPresenter();
    }
}
