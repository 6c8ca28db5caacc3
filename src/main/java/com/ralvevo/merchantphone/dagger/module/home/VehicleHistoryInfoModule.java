/*
 * Dagger module whose only provider returns a freshly constructed VehicleHistoryInfoPresenter each
 * time, needing no inputs.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleHistoryInfoPresenter;

import dagger.Provides;

@dagger.Module
public class VehicleHistoryInfoModule {
    @Provides
    VehicleHistoryInfoPresenter provideVehicleHistoryInfoPresenter() {
        return new VehicleHistoryInfoPresenter();
    }
}
