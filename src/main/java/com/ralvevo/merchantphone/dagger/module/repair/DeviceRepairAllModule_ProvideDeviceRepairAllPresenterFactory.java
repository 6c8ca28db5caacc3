/*
 * Hands out DeviceRepairAllPresenter instances on demand. create() or the constructor binds one
 * DeviceRepairAllModule, and each get() then calls the static provider with it. The module
 * constructs a new presenter per call, so no two gets share one.
 */
package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairAllPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRepairAllModule_ProvideDeviceRepairAllPresenterFactory implements Factory<DeviceRepairAllPresenter> {

  private final DeviceRepairAllModule module;

  public DeviceRepairAllModule_ProvideDeviceRepairAllPresenterFactory(DeviceRepairAllModule module) {
    this.module = module;
  }

  @Override
  public DeviceRepairAllPresenter get() {
    return provideDeviceRepairAllPresenter(module);
  }

  public static DeviceRepairAllModule_ProvideDeviceRepairAllPresenterFactory create(DeviceRepairAllModule module) {
    return new DeviceRepairAllModule_ProvideDeviceRepairAllPresenterFactory(module);
  }

  /**
   * Rejects a null result with a NullPointerException carrying the message shown.
   */
  public static DeviceRepairAllPresenter provideDeviceRepairAllPresenter(DeviceRepairAllModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceRepairAllPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
