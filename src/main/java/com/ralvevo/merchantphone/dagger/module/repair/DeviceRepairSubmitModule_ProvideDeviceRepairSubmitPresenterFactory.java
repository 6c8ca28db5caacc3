/*
 * Turns DeviceRepairSubmitModule into a Factory of DeviceRepairSubmitPresenter. get() forwards the
 * stored module to the static provideDeviceRepairSubmitPresenter, which calls the module and
 * checks its result. The module returns a new presenter on every call.
 */
package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairSubmitPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRepairSubmitModule_ProvideDeviceRepairSubmitPresenterFactory implements Factory<DeviceRepairSubmitPresenter> {

  private final DeviceRepairSubmitModule module;

  public DeviceRepairSubmitModule_ProvideDeviceRepairSubmitPresenterFactory(DeviceRepairSubmitModule module) {
    this.module = module;
  }

  @Override
  public DeviceRepairSubmitPresenter get() {
    return provideDeviceRepairSubmitPresenter(module);
  }

  public static DeviceRepairSubmitModule_ProvideDeviceRepairSubmitPresenterFactory create(DeviceRepairSubmitModule module) {
    return new DeviceRepairSubmitModule_ProvideDeviceRepairSubmitPresenterFactory(module);
  }

  /**
   * Guards against a null presenter: checkNotNull throws NullPointerException with the message, so
   * callers never receive null.
   */
  public static DeviceRepairSubmitPresenter provideDeviceRepairSubmitPresenter(DeviceRepairSubmitModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceRepairSubmitPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
