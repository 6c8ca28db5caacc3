/*
 * Sets the presenter field of a DeviceRepairWaitFragment from a Provider: create wraps the
 * provider, and each injectMembers call asks it for a presenter and stores it through the static
 * helper.
 */
package com.ralvevo.merchantphone.view.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairWaitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRepairWaitFragment_MembersInjector implements MembersInjector<DeviceRepairWaitFragment> {
  private final Provider<DeviceRepairWaitPresenter> mDeviceRepairWaitPresenterProvider;

  public DeviceRepairWaitFragment_MembersInjector(
      Provider<DeviceRepairWaitPresenter> mDeviceRepairWaitPresenterProvider) {
    this.mDeviceRepairWaitPresenterProvider = mDeviceRepairWaitPresenterProvider;
  }

  public static MembersInjector<DeviceRepairWaitFragment> create(
      Provider<DeviceRepairWaitPresenter> mDeviceRepairWaitPresenterProvider) {
    return new DeviceRepairWaitFragment_MembersInjector(mDeviceRepairWaitPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceRepairWaitFragment instance) {
    injectMDeviceRepairWaitPresenter(instance, mDeviceRepairWaitPresenterProvider.get());
  }

  public static void injectMDeviceRepairWaitPresenter(DeviceRepairWaitFragment instance,
      DeviceRepairWaitPresenter mDeviceRepairWaitPresenter) {
    // The field has default access, so this assignment works only from the fragment's own package.
    instance.mDeviceRepairWaitPresenter = mDeviceRepairWaitPresenter;
  }
}
