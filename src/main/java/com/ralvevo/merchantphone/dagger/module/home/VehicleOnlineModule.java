/*
 * Dagger module with one provider that returns a newly built VehicleOnlinePresenter each time,
 * taking no dependencies.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleOnlinePresenter;

import dagger.Provides;

@dagger.Module
public class VehicleOnlineModule {

    @Provides
    VehicleOnlinePresenter provideVehicleOnlinePresenter() {
        return new VehicleOnlinePresenter();
    }

}
