/*
 * Assigns a GlorietteOnlinePresenter to a GlorietteOnlineFragment's field. injectMembers takes a
 * value from the stored Provider on each call and passes it to the static
 * injectMGlorietteOnlinePresenter, which writes the field directly. That direct write works
 * because the field has package access and this class is in the same package.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteOnlinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlorietteOnlineFragment_MembersInjector
    implements MembersInjector<GlorietteOnlineFragment> {
  private final Provider<GlorietteOnlinePresenter> mGlorietteOnlinePresenterProvider;

  public GlorietteOnlineFragment_MembersInjector(
      Provider<GlorietteOnlinePresenter> mGlorietteOnlinePresenterProvider) {
    this.mGlorietteOnlinePresenterProvider = mGlorietteOnlinePresenterProvider;
  }

  /**
   * Static factory that builds the same object as the constructor does.
   */
  public static MembersInjector<GlorietteOnlineFragment> create(
      Provider<GlorietteOnlinePresenter> mGlorietteOnlinePresenterProvider) {
    return new GlorietteOnlineFragment_MembersInjector(mGlorietteOnlinePresenterProvider);
  }

  @Override
  public void injectMembers(GlorietteOnlineFragment instance) {
    // The provider is asked on each injection, so each call assigns the value it returns at that
    // moment.
    injectMGlorietteOnlinePresenter(instance, mGlorietteOnlinePresenterProvider.get());
  }

  public static void injectMGlorietteOnlinePresenter(
      GlorietteOnlineFragment instance, GlorietteOnlinePresenter mGlorietteOnlinePresenter) {
    instance.mGlorietteOnlinePresenter = mGlorietteOnlinePresenter;
  }
}
