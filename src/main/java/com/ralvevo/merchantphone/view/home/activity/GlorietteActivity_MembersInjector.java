/*
 * Sets GlorietteActivity's presenter field from a provider. create wraps the provider, and each
 * injectMembers call takes one presenter from it and passes it to the static helper, which assigns
 * the field directly.
 */
package com.ralvevo.merchantphone.view.home.activity;

import com.ralvevo.merchantphone.view.home.presenter.GloriettePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlorietteActivity_MembersInjector implements MembersInjector<GlorietteActivity> {
  private final Provider<GloriettePresenter> mGloriettePresenterProvider;

  public GlorietteActivity_MembersInjector(
      Provider<GloriettePresenter> mGloriettePresenterProvider) {
    this.mGloriettePresenterProvider = mGloriettePresenterProvider;
  }

  public static MembersInjector<GlorietteActivity> create(
      Provider<GloriettePresenter> mGloriettePresenterProvider) {
    return new GlorietteActivity_MembersInjector(mGloriettePresenterProvider);
  }

  @Override
  public void injectMembers(GlorietteActivity instance) {
    injectMGloriettePresenter(instance, mGloriettePresenterProvider.get());
  }

  public static void injectMGloriettePresenter(GlorietteActivity instance,
      GloriettePresenter mGloriettePresenter) {
    // The field is written directly, so it must stay visible within this package.
    instance.mGloriettePresenter = mGloriettePresenter;
  }
}
