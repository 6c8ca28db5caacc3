/*
 * Sets the presenter on a DeviceRepairSubmitFragment: on each injectMembers call it takes a
 * presenter from the held Provider and passes it to the static helper, which stores it in the
 * fragment's field.
 */
package com.ralvevo.merchantphone.view.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairSubmitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRepairSubmitFragment_MembersInjector
    implements MembersInjector<DeviceRepairSubmitFragment> {
  private final Provider<DeviceRepairSubmitPresenter> mDeviceRepairSubmitPresenterProvider;

  public DeviceRepairSubmitFragment_MembersInjector(
      Provider<DeviceRepairSubmitPresenter> mDeviceRepairSubmitPresenterProvider) {
    this.mDeviceRepairSubmitPresenterProvider = mDeviceRepairSubmitPresenterProvider;
  }

  /**
   * Just wraps the provider; no presenter is obtained until injectMembers runs.
   */
  public static MembersInjector<DeviceRepairSubmitFragment> create(
      Provider<DeviceRepairSubmitPresenter> mDeviceRepairSubmitPresenterProvider) {
    return new DeviceRepairSubmitFragment_MembersInjector(
        mDeviceRepairSubmitPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceRepairSubmitFragment instance) {
    injectMDeviceRepairSubmitPresenter(
        instance, mDeviceRepairSubmitPresenterProvider.get());
  }

  public static void injectMDeviceRepairSubmitPresenter(
      DeviceRepairSubmitFragment instance,
      DeviceRepairSubmitPresenter mDeviceRepairSubmitPresenter) {
    // Direct field assignment, allowed because the field has package access and this class is in
    // the same package.
    instance.mDeviceRepairSubmitPresenter = mDeviceRepairSubmitPresenter;
  }
}
