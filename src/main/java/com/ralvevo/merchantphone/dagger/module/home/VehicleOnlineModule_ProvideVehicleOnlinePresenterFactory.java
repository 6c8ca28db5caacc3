/*
 * Supplies VehicleOnlinePresenter to a Dagger component through the Factory interface. create()
 * wraps a module, get() hands that module to the static provider, and the provider calls the
 * module method and rejects null.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleOnlinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleOnlineModule_ProvideVehicleOnlinePresenterFactory implements Factory<VehicleOnlinePresenter> {
  private final VehicleOnlineModule module;

  public VehicleOnlineModule_ProvideVehicleOnlinePresenterFactory(VehicleOnlineModule module) {
    this.module = module;
  }

  @Override
  public VehicleOnlinePresenter get() {
    return provideVehicleOnlinePresenter(module);
  }

  public static VehicleOnlineModule_ProvideVehicleOnlinePresenterFactory create(VehicleOnlineModule module) {
    return new VehicleOnlineModule_ProvideVehicleOnlinePresenterFactory(module);
  }

  public static VehicleOnlinePresenter provideVehicleOnlinePresenter(VehicleOnlineModule instance) {
    // A null presenter from the module causes a NullPointerException with this message, since the
    // provider is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideVehicleOnlinePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
