package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleModule;
import com.ralvevo.merchantphone.view.home.activity.VehicleActivity;

import dagger.Component;

/**
 * Dagger generates DaggerVehicleComponent from this interface using VehicleModule's providers.
 */
@Component(modules = VehicleModule.class)
public interface VehicleComponent {
    /**
     * Sets VehicleActivity's injected members from VehicleModule; unset until this runs.
     */
    void inject(VehicleActivity vehicleActivity);
}
