/*
 * Lets a Dagger component obtain VehicleHistoryInfoPresenter through the Factory interface.
 * create() wraps a module instance, get() forwards to the static provider, and that provider
 * invokes the module's method and refuses a null result.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.VehicleHistoryInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleHistoryInfoModule_ProvideVehicleHistoryInfoPresenterFactory implements Factory<VehicleHistoryInfoPresenter> {
  /**
   * Module whose provider method performs the construction; every get() call goes through it.
   */
  private final VehicleHistoryInfoModule module;

  public VehicleHistoryInfoModule_ProvideVehicleHistoryInfoPresenterFactory(VehicleHistoryInfoModule module) {
    this.module = module;
  }

  @Override
  public VehicleHistoryInfoPresenter get() {
    return provideVehicleHistoryInfoPresenter(module);
  }

  public static VehicleHistoryInfoModule_ProvideVehicleHistoryInfoPresenterFactory create(VehicleHistoryInfoModule module) {
    return new VehicleHistoryInfoModule_ProvideVehicleHistoryInfoPresenterFactory(module);
  }

  public static VehicleHistoryInfoPresenter provideVehicleHistoryInfoPresenter(VehicleHistoryInfoModule instance) {
    // A null from the module triggers a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideVehicleHistoryInfoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
