/*
 * Fills StartupActivity's presenter field. injectMembers asks the provider for a StartupPresenter
 * on each call and hands it to the static helper. The helper writes it directly into
 * mStartupPresenter, which is reachable because the field is package-private in the same package.
 */
package com.ralvevo.merchantphone.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
  private final Provider<StartupPresenter> mStartupPresenterProvider;

  public StartupActivity_MembersInjector(Provider<StartupPresenter> mStartupPresenterProvider) {
    this.mStartupPresenterProvider = mStartupPresenterProvider;
  }

  public static MembersInjector<StartupActivity> create(
      Provider<StartupPresenter> mStartupPresenterProvider) {
    return new StartupActivity_MembersInjector(mStartupPresenterProvider);
  }

  @Override
  public void injectMembers(StartupActivity instance) {
    injectMStartupPresenter(instance, mStartupPresenterProvider.get());
  }

  public static void injectMStartupPresenter(StartupActivity instance,
      StartupPresenter mStartupPresenter) {
    instance.mStartupPresenter = mStartupPresenter;
  }
}
