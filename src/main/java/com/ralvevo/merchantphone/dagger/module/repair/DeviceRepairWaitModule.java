package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairWaitPresenter;

import dagger.Provides;

/**
 * Supplies a new DeviceRepairWaitPresenter for each injection.
 */
@dagger.Module
public class DeviceRepairWaitModule {
    @Provides
    DeviceRepairWaitPresenter provideDeviceRepairWaitPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new DeviceRepairWaitPresenter();
    }
}
