/*
 * Writes a GlorietteOfflinePresenter into a GlorietteOfflineFragment's field. injectMembers takes
 * a value from the stored Provider on every call and hands it to the static
 * injectMGlorietteOfflinePresenter, which assigns the field directly. That direct assignment works
 * because the field has package access and this class is in the same package.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteOfflinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlorietteOfflineFragment_MembersInjector
    implements MembersInjector<GlorietteOfflineFragment> {
  private final Provider<GlorietteOfflinePresenter> mGlorietteOfflinePresenterProvider;

  public GlorietteOfflineFragment_MembersInjector(
      Provider<GlorietteOfflinePresenter> mGlorietteOfflinePresenterProvider) {
    this.mGlorietteOfflinePresenterProvider = mGlorietteOfflinePresenterProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<GlorietteOfflineFragment> create(
      Provider<GlorietteOfflinePresenter> mGlorietteOfflinePresenterProvider) {
    return new GlorietteOfflineFragment_MembersInjector(mGlorietteOfflinePresenterProvider);
  }

  @Override
  public void injectMembers(GlorietteOfflineFragment instance) {
    // The provider is asked on each injection rather than once, so each call assigns whatever
    // value it returns at that moment.
    injectMGlorietteOfflinePresenter(instance, mGlorietteOfflinePresenterProvider.get());
  }

  public static void injectMGlorietteOfflinePresenter(
      GlorietteOfflineFragment instance, GlorietteOfflinePresenter mGlorietteOfflinePresenter) {
    instance.mGlorietteOfflinePresenter = mGlorietteOfflinePresenter;
  }
}
