/*
 * Adapts VehicleAllModule to Dagger's Factory interface so a component can obtain
 * VehicleAllPresenter instances. get() delegates to the static provider with the stored module,
 * and that provider calls the module method and rejects a null result.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleAllPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleAllModule_ProvideVehicleAllPresenterFactory implements Factory<VehicleAllPresenter> {
  private final VehicleAllModule module;

  public VehicleAllModule_ProvideVehicleAllPresenterFactory(VehicleAllModule module) {
    this.module = module;
  }

  @Override
  public VehicleAllPresenter get() {
    return provideVehicleAllPresenter(module);
  }

  public static VehicleAllModule_ProvideVehicleAllPresenterFactory create(VehicleAllModule module) {
    return new VehicleAllModule_ProvideVehicleAllPresenterFactory(module);
  }

  public static VehicleAllPresenter provideVehicleAllPresenter(VehicleAllModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, because the provider is not declared @Nullable.
    return Preconditions.checkNotNull(instance.provideVehicleAllPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
