/*
 * Produces DeviceRepairFinishedPresenter objects for injection. A DeviceRepairFinishedModule is
 * stored once, and every get() passes it to the static provideDeviceRepairFinishedPresenter, so
 * each request yields one new presenter from the module.
 */
package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairFinishedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRepairFinishedModule_ProvideDeviceRepairFinishedPresenterFactory implements Factory<DeviceRepairFinishedPresenter> {

  private final DeviceRepairFinishedModule module;

  public DeviceRepairFinishedModule_ProvideDeviceRepairFinishedPresenterFactory(DeviceRepairFinishedModule module) {
    this.module = module;
  }

  @Override
  public DeviceRepairFinishedPresenter get() {
    return provideDeviceRepairFinishedPresenter(module);
  }

  public static DeviceRepairFinishedModule_ProvideDeviceRepairFinishedPresenterFactory create(DeviceRepairFinishedModule module) {
    return new DeviceRepairFinishedModule_ProvideDeviceRepairFinishedPresenterFactory(module);
  }

  /**
   * Can also be called directly with any module instance; if its method returned null,
   * checkNotNull throws NullPointerException instead of returning null.
   */
  public static DeviceRepairFinishedPresenter provideDeviceRepairFinishedPresenter(DeviceRepairFinishedModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceRepairFinishedPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
