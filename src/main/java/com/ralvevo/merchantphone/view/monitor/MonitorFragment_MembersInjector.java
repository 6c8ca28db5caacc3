/*
 * Sets MonitorFragment's mMonitorPresenter field from a Provider, taking a fresh get() on each
 * injectMembers call; initFragment reaches this through the Dagger component's inject.
 */
package com.ralvevo.merchantphone.view.monitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitorFragment_MembersInjector implements MembersInjector<MonitorFragment> {
  private final Provider<MonitorPresenter> mMonitorPresenterProvider;

  public MonitorFragment_MembersInjector(Provider<MonitorPresenter> mMonitorPresenterProvider) {
    this.mMonitorPresenterProvider = mMonitorPresenterProvider;
  }

  public static MembersInjector<MonitorFragment> create(
      Provider<MonitorPresenter> mMonitorPresenterProvider) {
    return new MonitorFragment_MembersInjector(mMonitorPresenterProvider);
  }

  @Override
  public void injectMembers(MonitorFragment instance) {
    injectMMonitorPresenter(instance, mMonitorPresenterProvider.get());
  }

  public static void injectMMonitorPresenter(MonitorFragment instance,
      MonitorPresenter mMonitorPresenter) {
    // Writes the field directly, so mMonitorPresenter must stay non-private and this class must
    // stay in the fragment's package.
    instance.mMonitorPresenter = mMonitorPresenter;
  }
}
