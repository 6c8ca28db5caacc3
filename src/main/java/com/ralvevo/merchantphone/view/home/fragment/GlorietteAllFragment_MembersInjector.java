/*
 * Sets the presenter field of a GlorietteAllFragment from a Provider. Each injectMembers call
 * takes a value from the provider and passes it to the static injectMGlorietteAllPresenter, which
 * writes the field directly. That direct write works because the field has package access and this
 * class is in the same package.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteAllPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlorietteAllFragment_MembersInjector
    implements MembersInjector<GlorietteAllFragment> {
  private final Provider<GlorietteAllPresenter> mGlorietteAllPresenterProvider;

  public GlorietteAllFragment_MembersInjector(
      Provider<GlorietteAllPresenter> mGlorietteAllPresenterProvider) {
    this.mGlorietteAllPresenterProvider = mGlorietteAllPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<GlorietteAllFragment> create(
      Provider<GlorietteAllPresenter> mGlorietteAllPresenterProvider) {
    return new GlorietteAllFragment_MembersInjector(mGlorietteAllPresenterProvider);
  }

  @Override
  public void injectMembers(GlorietteAllFragment instance) {
    injectMGlorietteAllPresenter(instance, mGlorietteAllPresenterProvider.get());
  }

  public static void injectMGlorietteAllPresenter(
      GlorietteAllFragment instance, GlorietteAllPresenter mGlorietteAllPresenter) {
    instance.mGlorietteAllPresenter = mGlorietteAllPresenter;
  }
}
