/*
 * Wraps VehicleOfflineModule as a Dagger Factory for VehicleOfflinePresenter. get() passes the
 * stored module to the static provider, which can also be called directly with any module instance
 * and always null-checks the module's result.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleOfflinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleOfflineModule_ProvideVehicleOfflinePresenterFactory implements Factory<VehicleOfflinePresenter> {
  private final VehicleOfflineModule module;

  public VehicleOfflineModule_ProvideVehicleOfflinePresenterFactory(VehicleOfflineModule module) {
    this.module = module;
  }

  @Override
  public VehicleOfflinePresenter get() {
    return provideVehicleOfflinePresenter(module);
  }

  public static VehicleOfflineModule_ProvideVehicleOfflinePresenterFactory create(VehicleOfflineModule module) {
    return new VehicleOfflineModule_ProvideVehicleOfflinePresenterFactory(module);
  }

  public static VehicleOfflinePresenter provideVehicleOfflinePresenter(VehicleOfflineModule instance) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message rather than returning it.
    return Preconditions.checkNotNull(instance.provideVehicleOfflinePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
