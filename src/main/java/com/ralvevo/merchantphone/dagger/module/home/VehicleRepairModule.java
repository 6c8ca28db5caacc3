/*
 * Dagger module whose single provider constructs a fresh VehicleRepairPresenter on every call,
 * with no inputs.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleRepairPresenter;

import dagger.Provides;

@dagger.Module
public class VehicleRepairModule {
    @Provides
    VehicleRepairPresenter provideVehicleRepairPresenter(){
        return new VehicleRepairPresenter();
    }
}
