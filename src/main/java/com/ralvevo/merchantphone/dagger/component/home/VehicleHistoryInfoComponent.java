/*
 * This component's whole interface is one method that injects an existing
 * VehicleHistoryInfoActivity.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleHistoryInfoModule;
import com.ralvevo.merchantphone.view.home.activity.VehicleHistoryInfoActivity;

import dagger.Component;

/**
 * Dagger generates DaggerVehicleHistoryInfoComponent from this interface using VehicleHistoryInfoModule's providers.
 */
@Component(modules = VehicleHistoryInfoModule.class)
public interface VehicleHistoryInfoComponent {
    void inject(VehicleHistoryInfoActivity vehicleHistoryInfoActivity);
}
