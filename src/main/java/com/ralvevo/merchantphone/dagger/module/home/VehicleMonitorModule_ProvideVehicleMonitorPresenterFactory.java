/*
 * Bridges VehicleMonitorModule to Dagger's Factory contract so a VehicleMonitorPresenter can be
 * requested on demand. create() builds the factory, get() routes through the static provider, and
 * that provider checks the module's result for null.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleMonitorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleMonitorModule_ProvideVehicleMonitorPresenterFactory implements Factory<VehicleMonitorPresenter> {
  /**
   * Holds the module whose method does the actual construction.
   */
  private final VehicleMonitorModule module;

  public VehicleMonitorModule_ProvideVehicleMonitorPresenterFactory(VehicleMonitorModule module) {
    this.module = module;
  }

  @Override
  public VehicleMonitorPresenter get() {
    return provideVehicleMonitorPresenter(module);
  }

  public static VehicleMonitorModule_ProvideVehicleMonitorPresenterFactory create(VehicleMonitorModule module) {
    return new VehicleMonitorModule_ProvideVehicleMonitorPresenterFactory(module);
  }

  public static VehicleMonitorPresenter provideVehicleMonitorPresenter(VehicleMonitorModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideVehicleMonitorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
