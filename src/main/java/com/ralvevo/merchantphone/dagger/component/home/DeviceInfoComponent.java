package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.DeviceInfoModule;
import com.ralvevo.merchantphone.view.home.activity.DeviceInfoActivity;

import dagger.Component;

/**
 * Dagger generates DaggerDeviceInfoComponent from this interface using DeviceInfoModule's providers.
 */
@Component(modules = DeviceInfoModule.class)
public interface DeviceInfoComponent {
    /**
     * Sets DeviceInfoActivity's injected members; they remain unset until this runs.
     */
    void inject(DeviceInfoActivity deviceInfoActivity);
}
