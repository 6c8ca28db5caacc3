/*
 * Sets RepairFragment's package-visible presenter field: create wraps a Provider, and each
 * injectMembers call takes a presenter from it and assigns it through the static helper.
 */
package com.ralvevo.merchantphone.view.repair;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairFragment_MembersInjector implements MembersInjector<RepairFragment> {
  private final Provider<RepairPresenter> mRepairPresenterProvider;

  public RepairFragment_MembersInjector(Provider<RepairPresenter> mRepairPresenterProvider) {
    this.mRepairPresenterProvider = mRepairPresenterProvider;
  }

  public static MembersInjector<RepairFragment> create(
      Provider<RepairPresenter> mRepairPresenterProvider) {
    return new RepairFragment_MembersInjector(mRepairPresenterProvider);
  }

  @Override
  public void injectMembers(RepairFragment instance) {
    // get runs once per injectMembers call, so injecting twice replaces the field with whatever
    // the provider returns at that time.
    injectMRepairPresenter(instance, mRepairPresenterProvider.get());
  }

  public static void injectMRepairPresenter(RepairFragment instance,
      RepairPresenter mRepairPresenter) {
    instance.mRepairPresenter = mRepairPresenter;
  }
}
