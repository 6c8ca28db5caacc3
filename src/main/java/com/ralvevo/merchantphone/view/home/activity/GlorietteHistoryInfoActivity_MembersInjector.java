/*
 * Fills the activity's presenter field: create wraps a Provider, and injectMembers takes one
 * presenter from it and assigns it through the static helper, which writes the field directly.
 */
package com.ralvevo.merchantphone.view.home.activity;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteHistoryInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlorietteHistoryInfoActivity_MembersInjector implements MembersInjector<GlorietteHistoryInfoActivity> {
  private final Provider<GlorietteHistoryInfoPresenter> mGlorietteHistoryInfoPresenterProvider;

  public GlorietteHistoryInfoActivity_MembersInjector(
      Provider<GlorietteHistoryInfoPresenter> mGlorietteHistoryInfoPresenterProvider) {
    this.mGlorietteHistoryInfoPresenterProvider = mGlorietteHistoryInfoPresenterProvider;
  }

  public static MembersInjector<GlorietteHistoryInfoActivity> create(
      Provider<GlorietteHistoryInfoPresenter> mGlorietteHistoryInfoPresenterProvider) {
    return new GlorietteHistoryInfoActivity_MembersInjector(mGlorietteHistoryInfoPresenterProvider);
  }

  @Override
  public void injectMembers(GlorietteHistoryInfoActivity instance) {
    // get() is called on every injection; whether it returns the same presenter each time depends
    // on how the provider is scoped.
    injectMGlorietteHistoryInfoPresenter(instance, mGlorietteHistoryInfoPresenterProvider.get());
  }

  public static void injectMGlorietteHistoryInfoPresenter(GlorietteHistoryInfoActivity instance,
      GlorietteHistoryInfoPresenter mGlorietteHistoryInfoPresenter) {
    // A direct write like this only works because the field is not private and both classes share
    // a package.
    instance.mGlorietteHistoryInfoPresenter = mGlorietteHistoryInfoPresenter;
  }
}
