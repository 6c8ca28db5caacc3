/*
 * Dagger member injector for VehicleWarnFragment. It keeps a presenter provider, and injectMembers
 * asks that provider for a presenter and writes it into the fragment's package-visible field.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import com.ralvevo.merchantphone.view.home.presenter.VehicleWarnPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleWarnFragment_MembersInjector implements MembersInjector<VehicleWarnFragment> {
  private final Provider<VehicleWarnPresenter> mVehicleWarnPresenterProvider;

  public VehicleWarnFragment_MembersInjector(Provider<VehicleWarnPresenter> mVehicleWarnPresenterProvider) {
    this.mVehicleWarnPresenterProvider = mVehicleWarnPresenterProvider;
  }

  public static MembersInjector<VehicleWarnFragment> create(Provider<VehicleWarnPresenter> mVehicleWarnPresenterProvider) {
    return new VehicleWarnFragment_MembersInjector(mVehicleWarnPresenterProvider);
  }

  @Override
  public void injectMembers(VehicleWarnFragment instance) {
    // Calls get() again on every injection; whether that gives a new presenter or a shared one
    // depends on the provider.
    injectMVehicleWarnPresenter(instance, mVehicleWarnPresenterProvider.get());
  }

  public static void injectMVehicleWarnPresenter(VehicleWarnFragment instance,
      VehicleWarnPresenter mVehicleWarnPresenter) {
    // A direct field write, which is why mVehicleWarnPresenter in the fragment cannot be private.
    instance.mVehicleWarnPresenter = mVehicleWarnPresenter;
  }
}
