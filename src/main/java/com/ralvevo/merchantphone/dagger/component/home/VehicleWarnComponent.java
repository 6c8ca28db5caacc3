package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleWarnModule;
import com.ralvevo.merchantphone.view.home.fragment.VehicleWarnFragment;

import dagger.Component;

/**
 * Dagger generates DaggerVehicleWarnComponent from this interface using VehicleWarnModule's providers.
 */
@Component(modules = VehicleWarnModule.class)
public interface VehicleWarnComponent {
    /**
     * Sets VehicleWarnFragment's injected members; they stay unset until this call.
     */
    void inject(VehicleWarnFragment vehicleWarnFragment);
}
