/*
 * Lets Dagger get DeviceInfoPresenter objects through the Factory interface. The instance method
 * get() and the static provideDeviceInfoPresenter both lead to the held DeviceInfoModule's
 * @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.DeviceInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoModule_ProvideDeviceInfoPresenterFactory implements Factory<DeviceInfoPresenter> {

  /**
   * Fixed at construction; every get() uses this same module.
   */
  private final DeviceInfoModule module;

  public DeviceInfoModule_ProvideDeviceInfoPresenterFactory(DeviceInfoModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfoPresenter get() {
    return provideDeviceInfoPresenter(module);
  }

  public static DeviceInfoModule_ProvideDeviceInfoPresenterFactory create(DeviceInfoModule module) {
    return new DeviceInfoModule_ProvideDeviceInfoPresenterFactory(module);
  }

  public static DeviceInfoPresenter provideDeviceInfoPresenter(DeviceInfoModule instance) {
    // checkNotNull throws NullPointerException with the message when the module hands back null.
    return Preconditions.checkNotNull(instance.provideDeviceInfoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
