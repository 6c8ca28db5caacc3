/*
 * Sets the presenter field of a DeviceRepairAllFragment from a Provider. injectMembers asks the
 * provider for a presenter on each call and passes it to the static setter, which writes the
 * package-private field directly, so this class must be in the fragment's package. create and the
 * constructor only store the provider.
 */
package com.ralvevo.merchantphone.view.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairAllPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRepairAllFragment_MembersInjector implements MembersInjector<DeviceRepairAllFragment> {
  private final Provider<DeviceRepairAllPresenter> mDeviceRepairAllPresenterProvider;

  public DeviceRepairAllFragment_MembersInjector(
      Provider<DeviceRepairAllPresenter> mDeviceRepairAllPresenterProvider) {
    this.mDeviceRepairAllPresenterProvider = mDeviceRepairAllPresenterProvider;
  }

  public static MembersInjector<DeviceRepairAllFragment> create(
      Provider<DeviceRepairAllPresenter> mDeviceRepairAllPresenterProvider) {
    return new DeviceRepairAllFragment_MembersInjector(mDeviceRepairAllPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceRepairAllFragment instance) {
    injectMDeviceRepairAllPresenter(instance, mDeviceRepairAllPresenterProvider.get());
  }

  public static void injectMDeviceRepairAllPresenter(DeviceRepairAllFragment instance,
      DeviceRepairAllPresenter mDeviceRepairAllPresenter) {
    instance.mDeviceRepairAllPresenter = mDeviceRepairAllPresenter;
  }
}
