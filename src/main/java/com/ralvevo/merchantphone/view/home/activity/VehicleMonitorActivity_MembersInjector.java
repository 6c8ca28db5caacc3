/*
 * Dagger members injector for VehicleMonitorActivity that holds a presenter Provider and, on each
 * injectMembers call, takes one presenter from it and writes it straight into the activity's field
 * through the static setter.
 */
package com.ralvevo.merchantphone.view.home.activity;

import com.ralvevo.merchantphone.view.home.presenter.VehicleMonitorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleMonitorActivity_MembersInjector implements MembersInjector<VehicleMonitorActivity> {
  private final Provider<VehicleMonitorPresenter> mVehicleMonitorPresenterProvider;

  public VehicleMonitorActivity_MembersInjector(
      Provider<VehicleMonitorPresenter> mVehicleMonitorPresenterProvider) {
    this.mVehicleMonitorPresenterProvider = mVehicleMonitorPresenterProvider;
  }

  public static MembersInjector<VehicleMonitorActivity> create(
      Provider<VehicleMonitorPresenter> mVehicleMonitorPresenterProvider) {
    return new VehicleMonitorActivity_MembersInjector(mVehicleMonitorPresenterProvider);
  }

  @Override
  public void injectMembers(VehicleMonitorActivity instance) {
    // A fresh get() happens on every injection, so the Provider's binding decides whether the
    // activity receives a shared or a new presenter.
    injectMVehicleMonitorPresenter(instance, mVehicleMonitorPresenterProvider.get());
  }

  public static void injectMVehicleMonitorPresenter(VehicleMonitorActivity instance,
      VehicleMonitorPresenter mVehicleMonitorPresenter) {
    instance.mVehicleMonitorPresenter = mVehicleMonitorPresenter;
  }
}
