/*
 * Declares the single injection method for DeviceRepairWaitFragment.
 * DaggerDeviceRepairWaitComponent implements it by calling DeviceRepairWaitModule's provider again
 * for each fragment passed in.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairWaitModule;
import com.ralvevo.merchantphone.view.repair.DeviceRepairWaitFragment;

import dagger.Component;

/**
 * Dagger generates DaggerDeviceRepairWaitComponent from this interface using DeviceRepairWaitModule's providers.
 */
@Component(modules = DeviceRepairWaitModule.class)
public interface DeviceRepairWaitComponent {
    void inject(DeviceRepairWaitFragment deviceRepairWaitFragment);
}
