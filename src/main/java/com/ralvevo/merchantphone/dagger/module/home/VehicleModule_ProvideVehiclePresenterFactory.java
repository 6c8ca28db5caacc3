/*
 * Exposes VehicleModule's provider through Dagger's Factory type. get() calls the static
 * provideVehiclePresenter with the stored module, which invokes the module method and fails fast
 * on null.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehiclePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleModule_ProvideVehiclePresenterFactory implements Factory<VehiclePresenter>{

  private final VehicleModule module;

  public VehicleModule_ProvideVehiclePresenterFactory(VehicleModule module) {
    this.module = module;
  }

  @Override
  public VehiclePresenter get() {
    return provideVehiclePresenter(module);
  }

  public static VehicleModule_ProvideVehiclePresenterFactory
  create(VehicleModule module) {
    return new VehicleModule_ProvideVehiclePresenterFactory(module);
  }

  public static VehiclePresenter provideVehiclePresenter(VehicleModule instance) {
    // checkNotNull throws a NullPointerException with this message instead of letting a null
    // presenter reach the injection site.
    return Preconditions.checkNotNull(instance.provideVehiclePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
