/*
 * Sets the presenter field of a RepairProgressDetailActivity from a Provider. injectMembers asks
 * the provider for a value on each call. The static injectMRepairProgressDetailPresenter instead
 * writes a value the caller already holds.
 */
package com.ralvevo.merchantphone.view.repair.activity;

import com.ralvevo.merchantphone.view.repair.presenter.RepairProgressDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepairProgressDetailActivity_MembersInjector implements MembersInjector<RepairProgressDetailActivity> {
  private final Provider<RepairProgressDetailPresenter> mRepairProgressDetailPresenterProvider;

  public RepairProgressDetailActivity_MembersInjector(
      Provider<RepairProgressDetailPresenter> mRepairProgressDetailPresenterProvider) {
    this.mRepairProgressDetailPresenterProvider = mRepairProgressDetailPresenterProvider;
  }

  public static MembersInjector<RepairProgressDetailActivity> create(
      Provider<RepairProgressDetailPresenter> mRepairProgressDetailPresenterProvider) {
    return new RepairProgressDetailActivity_MembersInjector(mRepairProgressDetailPresenterProvider);
  }

  @Override
  public void injectMembers(RepairProgressDetailActivity instance) {
    // Calls get() once per injection, so whether activities share one presenter depends on the
    // Provider passed to the constructor.
    injectMRepairProgressDetailPresenter(instance, mRepairProgressDetailPresenterProvider.get());
  }

  public static void injectMRepairProgressDetailPresenter(RepairProgressDetailActivity instance,
      RepairProgressDetailPresenter mRepairProgressDetailPresenter) {
    // Writes the field directly, so the field must not be private in the activity.
    instance.mRepairProgressDetailPresenter = mRepairProgressDetailPresenter;
  }
}
