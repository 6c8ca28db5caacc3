/*
 * Dagger module with a single dependency-free provider that constructs a new
 * VehicleMonitorPresenter whenever it is invoked.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleMonitorPresenter;

import dagger.Provides;

@dagger.Module
public class VehicleMonitorModule {
    @Provides
    VehicleMonitorPresenter provideVehicleMonitorPresenter(){
        return new VehicleMonitorPresenter();
    }
}
