package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleAllModule;
import com.ralvevo.merchantphone.view.home.fragment.VehicleAllFragment;

import dagger.Component;

/**
 * Dagger generates DaggerVehicleAllComponent from this interface using VehicleAllModule's providers.
 */
@Component(modules = VehicleAllModule.class)
public interface VehicleAllComponent {
    /**
     * Sets VehicleAllFragment's injected members; they stay unset until this call.
     */
    void inject(VehicleAllFragment vehicleAllFragment);
}
