/*
 * Dagger module with one provider that builds a new VehicleAllPresenter on every call, taking no
 * dependencies.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleAllPresenter;

import dagger.Provides;

@dagger.Module
public class VehicleAllModule {

    @Provides
    VehicleAllPresenter provideVehicleAllPresenter() {
        return new VehicleAllPresenter();
    }
}
