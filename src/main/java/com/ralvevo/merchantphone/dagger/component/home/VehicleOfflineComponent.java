/*
 * Single-method component whose only job is injecting an existing VehicleOfflineFragment.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleOfflineModule;
import com.ralvevo.merchantphone.view.home.fragment.VehicleOfflineFragment;

import dagger.Component;

/**
 * Dagger generates DaggerVehicleOfflineComponent from this interface using VehicleOfflineModule's providers.
 */
@Component(modules = VehicleOfflineModule.class)
public interface VehicleOfflineComponent {
    void inject(VehicleOfflineFragment vehicleOfflineFragment);
}
