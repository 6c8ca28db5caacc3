/*
 * Dagger members injector that fills VehicleHistoryInfoActivity's presenter field. create wraps a
 * presenter Provider. Each injectMembers call asks that Provider for a presenter and passes it to
 * the static setter, which assigns the field directly.
 */
package com.ralvevo.merchantphone.view.home.activity;

import com.ralvevo.merchantphone.view.home.presenter.VehicleHistoryInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleHistoryInfoActivity_MembersInjector implements MembersInjector<VehicleHistoryInfoActivity> {
  private final Provider<VehicleHistoryInfoPresenter> mVehicleHistoryInfoPresenterProvider;

  public VehicleHistoryInfoActivity_MembersInjector(
      Provider<VehicleHistoryInfoPresenter> mVehicleHistoryInfoPresenterProvider) {
    this.mVehicleHistoryInfoPresenterProvider = mVehicleHistoryInfoPresenterProvider;
  }

  public static MembersInjector<VehicleHistoryInfoActivity> create(
      Provider<VehicleHistoryInfoPresenter> mVehicleHistoryInfoPresenterProvider) {
    return new VehicleHistoryInfoActivity_MembersInjector(mVehicleHistoryInfoPresenterProvider);
  }

  @Override
  public void injectMembers(VehicleHistoryInfoActivity instance) {
    // get() runs once per injection, so whether activities share a presenter depends on how the
    // Provider is bound, not on this class.
    injectMVehicleHistoryInfoPresenter(instance, mVehicleHistoryInfoPresenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can assign it without a Provider; the
   * target field cannot be private because it is written from this class.
   */
  public static void injectMVehicleHistoryInfoPresenter(VehicleHistoryInfoActivity instance,
      VehicleHistoryInfoPresenter mVehicleHistoryInfoPresenter) {
    instance.mVehicleHistoryInfoPresenter = mVehicleHistoryInfoPresenter;
  }
}
