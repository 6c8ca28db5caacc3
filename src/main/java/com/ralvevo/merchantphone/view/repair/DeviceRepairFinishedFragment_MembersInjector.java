/*
 * Sets the presenter on a DeviceRepairFinishedFragment: each injectMembers call asks the held
 * Provider for a presenter and hands it to the static helper, which writes it into the fragment's
 * field.
 */
package com.ralvevo.merchantphone.view.repair;

import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairFinishedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRepairFinishedFragment_MembersInjector
    implements MembersInjector<DeviceRepairFinishedFragment> {
  private final Provider<DeviceRepairFinishedPresenter> mDeviceRepairFinishedPresenterProvider;

  public DeviceRepairFinishedFragment_MembersInjector(
      Provider<DeviceRepairFinishedPresenter> mDeviceRepairFinishedPresenterProvider) {
    this.mDeviceRepairFinishedPresenterProvider = mDeviceRepairFinishedPresenterProvider;
  }

  /**
   * Only wraps the provider; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<DeviceRepairFinishedFragment> create(
      Provider<DeviceRepairFinishedPresenter> mDeviceRepairFinishedPresenterProvider) {
    return new DeviceRepairFinishedFragment_MembersInjector(
        mDeviceRepairFinishedPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceRepairFinishedFragment instance) {
    injectMDeviceRepairFinishedPresenter(
        instance, mDeviceRepairFinishedPresenterProvider.get());
  }

  public static void injectMDeviceRepairFinishedPresenter(
      DeviceRepairFinishedFragment instance,
      DeviceRepairFinishedPresenter mDeviceRepairFinishedPresenter) {
    // A direct field write, possible because the field has package access and this class is in the
    // fragment's package.
    instance.mDeviceRepairFinishedPresenter = mDeviceRepairFinishedPresenter;
  }
}
