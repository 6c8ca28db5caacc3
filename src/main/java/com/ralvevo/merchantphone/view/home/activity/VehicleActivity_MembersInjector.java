/*
 * Sets VehicleActivity's package-private mVehiclePresenter field from a Provider, taking one get()
 * result for each injectMembers call. The static injectMVehiclePresenter lets callers assign a
 * presenter they already hold.
 */
package com.ralvevo.merchantphone.view.home.activity;

import com.ralvevo.merchantphone.view.home.presenter.VehiclePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleActivity_MembersInjector implements MembersInjector<VehicleActivity> {
  private final Provider<VehiclePresenter> mVehiclePresenterProvider;

  public VehicleActivity_MembersInjector(Provider<VehiclePresenter> mVehiclePresenterProvider) {
    this.mVehiclePresenterProvider = mVehiclePresenterProvider;
  }

  public static MembersInjector<VehicleActivity> create(
      Provider<VehiclePresenter> mVehiclePresenterProvider) {
    return new VehicleActivity_MembersInjector(mVehiclePresenterProvider);
  }

  @Override
  public void injectMembers(VehicleActivity instance) {
    // Calls get() on every injection, so whether two activities share a presenter depends on the
    // provider's scope.
    injectMVehiclePresenter(instance, mVehiclePresenterProvider.get());
  }

  public static void injectMVehiclePresenter(VehicleActivity instance,
      VehiclePresenter mVehiclePresenter) {
    instance.mVehiclePresenter = mVehiclePresenter;
  }
}
