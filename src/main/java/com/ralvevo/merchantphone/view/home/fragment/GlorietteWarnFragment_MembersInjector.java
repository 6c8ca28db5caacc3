/*
 * Sets the presenter field of a GlorietteWarnFragment from a Provider. The constructor or create
 * keeps the provider, and each injectMembers call pulls one presenter from it and stores it
 * through the static injectMGlorietteWarnPresenter.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteWarnPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlorietteWarnFragment_MembersInjector implements MembersInjector<GlorietteWarnFragment> {
  private final Provider<GlorietteWarnPresenter> mGlorietteWarnPresenterProvider;

  public GlorietteWarnFragment_MembersInjector(
      Provider<GlorietteWarnPresenter> mGlorietteWarnPresenterProvider) {
    this.mGlorietteWarnPresenterProvider = mGlorietteWarnPresenterProvider;
  }

  public static MembersInjector<GlorietteWarnFragment> create(
      Provider<GlorietteWarnPresenter> mGlorietteWarnPresenterProvider) {
    return new GlorietteWarnFragment_MembersInjector(mGlorietteWarnPresenterProvider);
  }

  @Override
  public void injectMembers(GlorietteWarnFragment instance) {
    // Calls get on every injection; whether fragments share one presenter is decided by the
    // Provider given, not here.
    injectMGlorietteWarnPresenter(instance, mGlorietteWarnPresenterProvider.get());
  }

  public static void injectMGlorietteWarnPresenter(
      GlorietteWarnFragment instance, GlorietteWarnPresenter mGlorietteWarnPresenter) {
    // Direct field write, possible because mGlorietteWarnPresenter is package-private and in this
    // same package.
    instance.mGlorietteWarnPresenter = mGlorietteWarnPresenter;
  }
}
