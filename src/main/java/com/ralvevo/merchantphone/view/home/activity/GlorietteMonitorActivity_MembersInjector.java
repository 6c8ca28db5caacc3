/*
 * Fills GlorietteMonitorActivity's presenter field: on each injectMembers call it takes whatever
 * presenter its Provider supplies at that moment and writes it into the activity's field.
 */
package com.ralvevo.merchantphone.view.home.activity;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteMonitorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlorietteMonitorActivity_MembersInjector implements MembersInjector<GlorietteMonitorActivity> {
  private final Provider<GlorietteMonitorPresenter> mGlorietteMonitorPresenterProvider;

  public GlorietteMonitorActivity_MembersInjector(
      Provider<GlorietteMonitorPresenter> mGlorietteMonitorPresenterProvider) {
    this.mGlorietteMonitorPresenterProvider = mGlorietteMonitorPresenterProvider;
  }

  public static MembersInjector<GlorietteMonitorActivity> create(
      Provider<GlorietteMonitorPresenter> mGlorietteMonitorPresenterProvider) {
    return new GlorietteMonitorActivity_MembersInjector(mGlorietteMonitorPresenterProvider);
  }

  @Override
  public void injectMembers(GlorietteMonitorActivity instance) {
    // The provider is queried on every injection, so whether two activities share one presenter
    // depends on that provider.
    injectMGlorietteMonitorPresenter(instance, mGlorietteMonitorPresenterProvider.get());
  }

  public static void injectMGlorietteMonitorPresenter(GlorietteMonitorActivity instance,
      GlorietteMonitorPresenter mGlorietteMonitorPresenter) {
    // The field is written directly, which is why it cannot be private in the activity.
    instance.mGlorietteMonitorPresenter = mGlorietteMonitorPresenter;
  }
}
