/*
 * Bridges DeviceRepairExecutingModule to the injector as a Factory of
 * DeviceRepairExecutingPresenter. The module is fixed at construction, and both get() and the
 * static provideDeviceRepairExecutingPresenter end in the module's provider method. That method
 * creates a new presenter each time, and nothing is cached here.
 */
package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairExecutingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRepairExecutingModule_ProvideDeviceRepairExecutingPresenterFactory implements Factory<DeviceRepairExecutingPresenter> {

  /**
   * Never reassigned; a null module is not caught here and only fails when get() runs.
   */
  private final DeviceRepairExecutingModule module;

  public DeviceRepairExecutingModule_ProvideDeviceRepairExecutingPresenterFactory(DeviceRepairExecutingModule module) {
    this.module = module;
  }

  @Override
  public DeviceRepairExecutingPresenter get() {
    return provideDeviceRepairExecutingPresenter(module);
  }

  public static DeviceRepairExecutingModule_ProvideDeviceRepairExecutingPresenterFactory create(DeviceRepairExecutingModule module) {
    return new DeviceRepairExecutingModule_ProvideDeviceRepairExecutingPresenterFactory(module);
  }

  public static DeviceRepairExecutingPresenter provideDeviceRepairExecutingPresenter(DeviceRepairExecutingModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceRepairExecutingPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
