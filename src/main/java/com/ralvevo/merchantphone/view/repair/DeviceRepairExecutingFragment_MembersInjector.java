/*
 * Sets the presenter field of a DeviceRepairExecutingFragment from a Provider. injectMembers asks
 * the provider for a presenter on each call and passes it to the static setter, which writes the
 * package-private field directly, so this class must be in the fragment's package. create and the
 * constructor only store the provider, and the static setter can also be called on its own with a
 * presenter that is already built.
 */
package com.ralvevo.merchantphone.view.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairExecutingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRepairExecutingFragment_MembersInjector implements MembersInjector<DeviceRepairExecutingFragment> {
  private final Provider<DeviceRepairExecutingPresenter> mDeviceRepairExecutingPresenterProvider;

  public DeviceRepairExecutingFragment_MembersInjector(
      Provider<DeviceRepairExecutingPresenter> mDeviceRepairExecutingPresenterProvider) {
    this.mDeviceRepairExecutingPresenterProvider = mDeviceRepairExecutingPresenterProvider;
  }

  public static MembersInjector<DeviceRepairExecutingFragment> create(
      Provider<DeviceRepairExecutingPresenter> mDeviceRepairExecutingPresenterProvider) {
    return new DeviceRepairExecutingFragment_MembersInjector(mDeviceRepairExecutingPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceRepairExecutingFragment instance) {
    injectMDeviceRepairExecutingPresenter(instance, mDeviceRepairExecutingPresenterProvider.get());
  }

  public static void injectMDeviceRepairExecutingPresenter(DeviceRepairExecutingFragment instance,
      DeviceRepairExecutingPresenter mDeviceRepairExecutingPresenter) {
    instance.mDeviceRepairExecutingPresenter = mDeviceRepairExecutingPresenter;
  }
}
