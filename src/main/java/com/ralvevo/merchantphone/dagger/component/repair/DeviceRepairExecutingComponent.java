/*
 * Declares the single injection method for DeviceRepairExecutingFragment.
 * DaggerDeviceRepairExecutingComponent implements it by fetching a presenter from
 * DeviceRepairExecutingModule's provider on every call, with no caching.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairExecutingModule;
import com.ralvevo.merchantphone.view.repair.DeviceRepairExecutingFragment;

import dagger.Component;

/**
 * Dagger generates DaggerDeviceRepairExecutingComponent from this interface using DeviceRepairExecutingModule's providers.
 */
@Component(modules = DeviceRepairExecutingModule.class)
public interface DeviceRepairExecutingComponent {
    void inject(DeviceRepairExecutingFragment deviceRepairExecutingFragment);
}
