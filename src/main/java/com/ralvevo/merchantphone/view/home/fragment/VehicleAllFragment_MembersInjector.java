/*
 * Sets the presenter field of a VehicleAllFragment from a Provider. create or the constructor
 * keeps the provider, and each injectMembers call takes one presenter from it and assigns it
 * through the static injectMVehicleAllPresenter.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import com.ralvevo.merchantphone.view.home.presenter.VehicleAllPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleAllFragment_MembersInjector implements MembersInjector<VehicleAllFragment> {
  private final Provider<VehicleAllPresenter> mVehicleAllPresenterProvider;

  public VehicleAllFragment_MembersInjector(
      Provider<VehicleAllPresenter> mVehicleAllPresenterProvider) {
    this.mVehicleAllPresenterProvider = mVehicleAllPresenterProvider;
  }

  public static MembersInjector<VehicleAllFragment> create(
      Provider<VehicleAllPresenter> mVehicleAllPresenterProvider) {
    return new VehicleAllFragment_MembersInjector(mVehicleAllPresenterProvider);
  }

  @Override
  public void injectMembers(VehicleAllFragment instance) {
    // Asks the Provider for a presenter on every injection; sharing between fragments depends on
    // that Provider.
    injectMVehicleAllPresenter(instance, mVehicleAllPresenterProvider.get());
  }

  public static void injectMVehicleAllPresenter(
      VehicleAllFragment instance, VehicleAllPresenter mVehicleAllPresenter) {
    // Direct assignment works because mVehicleAllPresenter is package-private and this class is in
    // the same package.
    instance.mVehicleAllPresenter = mVehicleAllPresenter;
  }
}
