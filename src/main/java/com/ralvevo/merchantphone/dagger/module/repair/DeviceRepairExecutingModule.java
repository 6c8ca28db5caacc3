package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairExecutingPresenter;

import dagger.Provides;

/**
 * One new DeviceRepairExecutingPresenter per injection; none is shared.
 */
@dagger.Module
public class DeviceRepairExecutingModule {
    @Provides
    DeviceRepairExecutingPresenter provideDeviceRepairExecutingPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new DeviceRepairExecutingPresenter();
    }
}
