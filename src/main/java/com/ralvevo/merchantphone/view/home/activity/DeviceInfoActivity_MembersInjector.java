/*
 * Sets DeviceInfoActivity's presenter field from a provider. create wraps the provider, and each
 * injectMembers call takes one presenter from it and passes it to the static helper, which assigns
 * the field directly.
 */
package com.ralvevo.merchantphone.view.home.activity;

import com.ralvevo.merchantphone.view.home.presenter.DeviceInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfoActivity_MembersInjector implements MembersInjector<DeviceInfoActivity> {
  private final Provider<DeviceInfoPresenter> mDeviceInfoPresenterProvider;

  public DeviceInfoActivity_MembersInjector(Provider<DeviceInfoPresenter> mDeviceInfoPresenterProvider) {
    this.mDeviceInfoPresenterProvider = mDeviceInfoPresenterProvider;
  }

  public static MembersInjector<DeviceInfoActivity> create(
      Provider<DeviceInfoPresenter> mDeviceInfoPresenterProvider) {
    return new DeviceInfoActivity_MembersInjector(mDeviceInfoPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceInfoActivity instance) {
    injectMDeviceInfoPresenter(instance, mDeviceInfoPresenterProvider.get());
  }

  public static void injectMDeviceInfoPresenter(DeviceInfoActivity instance,
      DeviceInfoPresenter mDeviceInfoPresenter) {
    // The field is written directly, so it must stay visible within this package.
    instance.mDeviceInfoPresenter = mDeviceInfoPresenter;
  }
}
