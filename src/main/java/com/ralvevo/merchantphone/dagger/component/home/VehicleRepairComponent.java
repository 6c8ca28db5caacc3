/*
 * Declares only member injection for VehicleRepairFragment; DaggerVehicleRepairComponent
 * implements it.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleRepairModule;
import com.ralvevo.merchantphone.view.home.fragment.VehicleRepairFragment;

import dagger.Component;

/**
 * Dagger generates DaggerVehicleRepairComponent from this interface using VehicleRepairModule's providers.
 */
@Component(modules = VehicleRepairModule.class)
public interface VehicleRepairComponent {
    /**
     * Implemented by passing the fragment to a private helper that assigns its presenter.
     */
    void inject(VehicleRepairFragment vehicleRepairFragment);
}
