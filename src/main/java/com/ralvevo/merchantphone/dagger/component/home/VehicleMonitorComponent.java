/*
 * Offers member injection into VehicleMonitorActivity and nothing else.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleMonitorModule;
import com.ralvevo.merchantphone.view.home.activity.VehicleMonitorActivity;

import dagger.Component;

/**
 * Dagger generates DaggerVehicleMonitorComponent from this interface using VehicleMonitorModule's providers.
 */
@Component(modules = VehicleMonitorModule.class)
public interface VehicleMonitorComponent {
    void inject(VehicleMonitorActivity vehicleMonitorActivity);
}
