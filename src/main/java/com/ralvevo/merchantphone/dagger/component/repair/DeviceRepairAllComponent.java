/*
 * Declares the single injection method for DeviceRepairAllFragment. DaggerDeviceRepairAllComponent
 * implements it by calling DeviceRepairAllModule's provider again for each fragment passed in.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairAllModule;
import com.ralvevo.merchantphone.view.repair.DeviceRepairAllFragment;

import dagger.Component;

/**
 * Dagger generates DaggerDeviceRepairAllComponent from this interface using DeviceRepairAllModule's providers.
 */
@Component(modules = DeviceRepairAllModule.class)
public interface DeviceRepairAllComponent {
    void inject(DeviceRepairAllFragment deviceRepairAllFragment);
}
