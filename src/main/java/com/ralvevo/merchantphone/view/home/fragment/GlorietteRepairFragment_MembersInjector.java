/*
 * Sets the presenter field of a GlorietteRepairFragment from a Provider. The constructor or create
 * stores the provider, and each injectMembers call takes one presenter from it and writes it into
 * the fragment through the static injectMGlorietteRepairPresenter.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteRepairPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlorietteRepairFragment_MembersInjector implements MembersInjector<GlorietteRepairFragment> {
  private final Provider<GlorietteRepairPresenter> mGlorietteRepairPresenterProvider;

  public GlorietteRepairFragment_MembersInjector(
      Provider<GlorietteRepairPresenter> mGlorietteRepairPresenterProvider) {
    this.mGlorietteRepairPresenterProvider = mGlorietteRepairPresenterProvider;
  }

  public static MembersInjector<GlorietteRepairFragment> create(
      Provider<GlorietteRepairPresenter> mGlorietteRepairPresenterProvider) {
    return new GlorietteRepairFragment_MembersInjector(mGlorietteRepairPresenterProvider);
  }

  @Override
  public void injectMembers(GlorietteRepairFragment instance) {
    // Calls get once for each injection, so whether two fragments end up sharing a presenter
    // depends on the Provider passed in, not on this class.
    injectMGlorietteRepairPresenter(instance, mGlorietteRepairPresenterProvider.get());
  }

  public static void injectMGlorietteRepairPresenter(
      GlorietteRepairFragment instance, GlorietteRepairPresenter mGlorietteRepairPresenter) {
    // Assigns the field directly, which works only because mGlorietteRepairPresenter is
    // package-private in a class of the same package.
    instance.mGlorietteRepairPresenter = mGlorietteRepairPresenter;
  }
}
