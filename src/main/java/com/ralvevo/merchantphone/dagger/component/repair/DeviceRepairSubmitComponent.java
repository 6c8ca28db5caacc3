/*
 * Declares the single injection method for DeviceRepairSubmitFragment.
 * DaggerDeviceRepairSubmitComponent implements it by calling DeviceRepairSubmitModule's provider
 * again for each fragment passed in.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairSubmitModule;
import com.ralvevo.merchantphone.view.repair.DeviceRepairSubmitFragment;

import dagger.Component;

/**
 * Dagger generates DaggerDeviceRepairSubmitComponent from this interface using DeviceRepairSubmitModule's providers.
 */
@Component(modules = DeviceRepairSubmitModule.class)
public interface DeviceRepairSubmitComponent {
    void inject(DeviceRepairSubmitFragment deviceRepairSubmitFragment);
}
