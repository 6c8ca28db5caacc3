/*
 * Lets the injector obtain DeviceRepairWaitPresenter through get(), which delegates to the static
 * provideDeviceRepairWaitPresenter with the module given at construction. No instance is kept, so
 * each call yields the new presenter the module creates.
 */
package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairWaitPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRepairWaitModule_ProvideDeviceRepairWaitPresenterFactory implements Factory<DeviceRepairWaitPresenter> {

  private final DeviceRepairWaitModule module;

  public DeviceRepairWaitModule_ProvideDeviceRepairWaitPresenterFactory(DeviceRepairWaitModule module) {
    this.module = module;
  }

  @Override
  public DeviceRepairWaitPresenter get() {
    return provideDeviceRepairWaitPresenter(module);
  }

  public static DeviceRepairWaitModule_ProvideDeviceRepairWaitPresenterFactory create(DeviceRepairWaitModule module) {
    return new DeviceRepairWaitModule_ProvideDeviceRepairWaitPresenterFactory(module);
  }

  /**
   * Throws NullPointerException if the module's method ever returns null, so null is never
   * injected.
   */
  public static DeviceRepairWaitPresenter provideDeviceRepairWaitPresenter(DeviceRepairWaitModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceRepairWaitPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
