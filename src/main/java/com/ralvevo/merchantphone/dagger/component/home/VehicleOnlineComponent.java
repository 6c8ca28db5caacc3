/*
 * Exposes one operation: member injection into VehicleOnlineFragment.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleOnlineModule;
import com.ralvevo.merchantphone.view.home.fragment.VehicleOnlineFragment;

import dagger.Component;

/**
 * Dagger generates DaggerVehicleOnlineComponent from this interface using VehicleOnlineModule's providers.
 */
@Component(modules = VehicleOnlineModule.class)
public interface VehicleOnlineComponent {
    void inject(VehicleOnlineFragment vehicleOnlineFragment);
}
