/*
 * Declares the single injection method for DeviceRepairFinishedFragment.
 * DaggerDeviceRepairFinishedComponent implements it by fetching a presenter from
 * DeviceRepairFinishedModule's provider on every call, with no caching.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairFinishedModule;
import com.ralvevo.merchantphone.view.repair.DeviceRepairFinishedFragment;

import dagger.Component;

/**
 * Dagger generates DaggerDeviceRepairFinishedComponent from this interface using DeviceRepairFinishedModule's providers.
 */
@Component(modules = DeviceRepairFinishedModule.class)
public interface DeviceRepairFinishedComponent {
    void inject(DeviceRepairFinishedFragment deviceRepairFinishedFragment);
}
