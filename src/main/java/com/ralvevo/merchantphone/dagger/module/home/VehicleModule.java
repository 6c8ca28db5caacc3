/*
 * Dagger module providing a new VehiclePresenter per call, built with its no-argument constructor.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehiclePresenter;

import dagger.Provides;

@dagger.Module
public class VehicleModule {
    @Provides
    VehiclePresenter provideVehiclePresenter(){
        return new VehiclePresenter();
    }
}
