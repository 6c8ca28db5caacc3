package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairFinishedPresenter;

import dagger.Provides;

/**
 * One new DeviceRepairFinishedPresenter per injection; none is shared.
 */
@dagger.Module
public class DeviceRepairFinishedModule {
    @Provides
    DeviceRepairFinishedPresenter provideDeviceRepairFinishedPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new DeviceRepairFinishedPresenter();
    }
}
