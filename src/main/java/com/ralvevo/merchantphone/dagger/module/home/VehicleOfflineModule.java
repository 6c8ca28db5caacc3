/*
 * Dagger module whose provider creates a new VehicleOfflinePresenter on each call, with no
 * parameters required.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleOfflinePresenter;

import dagger.Provides;

@dagger.Module
public class VehicleOfflineModule {

    @Provides
    VehicleOfflinePresenter provideVehicleOfflinePresenter() {
        return new VehicleOfflinePresenter();
    }
}
