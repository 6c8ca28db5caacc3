/*
 * Gives a Dagger component access to VehicleWarnPresenter via the Factory interface. get() sends
 * the stored module to the static provider, which calls the module method and rejects a null
 * result.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleWarnPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleWarnModule_ProvideVehicleWarnPresenterFactory implements Factory<VehicleWarnPresenter> {
  private final VehicleWarnModule module;

  public VehicleWarnModule_ProvideVehicleWarnPresenterFactory(VehicleWarnModule module) {
    this.module = module;
  }

  @Override
  public VehicleWarnPresenter get() {
    return provideVehicleWarnPresenter(module);
  }

  public static VehicleWarnModule_ProvideVehicleWarnPresenterFactory create(VehicleWarnModule module) {
    return new VehicleWarnModule_ProvideVehicleWarnPresenterFactory(module);
  }

  public static VehicleWarnPresenter provideVehicleWarnPresenter(VehicleWarnModule instance) {
    // A null return from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideVehicleWarnPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
