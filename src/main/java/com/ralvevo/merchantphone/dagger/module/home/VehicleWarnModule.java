/*
 * Dagger module with a single provider that builds a new VehicleWarnPresenter whenever called,
 * needing no dependencies.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleWarnPresenter;

import dagger.Provides;

@dagger.Module
public class VehicleWarnModule {
    @Provides
    VehicleWarnPresenter provideVehicleWarnPresenter(){
        return new VehicleWarnPresenter();
    }
}
