/*
 * Sets MainActivity's mMainPresenter field. injectMembers asks the provider for a value on each
 * call and passes it to the static setter. The setter can also be called directly with a presenter
 * already in hand.
 */
package com.ralvevo.merchantphone.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mMainPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mMainPresenterProvider) {
    this.mMainPresenterProvider = mMainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mMainPresenterProvider) {
    return new MainActivity_MembersInjector(mMainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMMainPresenter(instance, mMainPresenterProvider.get());
  }

  public static void injectMMainPresenter(
      MainActivity instance, MainPresenter mMainPresenter) {
    instance.mMainPresenter = mMainPresenter;
  }
}
