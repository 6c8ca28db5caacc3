/*
 * Turns VehicleRepairModule into a Dagger Factory for VehicleRepairPresenter. get() forwards the
 * stored module to the static provider, which runs the module's method and guards against a null
 * return.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleRepairPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleRepairModule_ProvideVehicleRepairPresenterFactory implements Factory<VehicleRepairPresenter> {
  private final VehicleRepairModule module;

  public VehicleRepairModule_ProvideVehicleRepairPresenterFactory(VehicleRepairModule module) {
    this.module = module;
  }

  @Override
  public VehicleRepairPresenter get() {
    return provideVehicleRepairPresenter(module);
  }

  public static VehicleRepairModule_ProvideVehicleRepairPresenterFactory create(VehicleRepairModule module) {
    return new VehicleRepairModule_ProvideVehicleRepairPresenterFactory(module);
  }

  public static VehicleRepairPresenter provideVehicleRepairPresenter(VehicleRepairModule instance) {
    // checkNotNull raises a NullPointerException with this message if the module yields null
    // instead of a presenter.
    return Preconditions.checkNotNull(instance.provideVehicleRepairPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
