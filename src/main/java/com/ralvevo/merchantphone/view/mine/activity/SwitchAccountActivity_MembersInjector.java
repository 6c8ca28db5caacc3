/*
 * Dagger members injector that sets the presenter field of SwitchAccountActivity from a provider.
 * injectMembers asks the provider for an instance on each call and passes it to the static setter.
 * The setter assigns the field directly, which requires the field to be non-private.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import com.ralvevo.merchantphone.view.mine.presenter.SwitchAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchAccountActivity_MembersInjector implements MembersInjector<SwitchAccountActivity> {
  private final Provider<SwitchAccountPresenter> mSwitchAccountPresenterProvider;

  public SwitchAccountActivity_MembersInjector(
      Provider<SwitchAccountPresenter> mSwitchAccountPresenterProvider) {
    this.mSwitchAccountPresenterProvider = mSwitchAccountPresenterProvider;
  }

  public static MembersInjector<SwitchAccountActivity> create(
      Provider<SwitchAccountPresenter> mSwitchAccountPresenterProvider) {
    return new SwitchAccountActivity_MembersInjector(mSwitchAccountPresenterProvider);
  }

  @Override
  public void injectMembers(SwitchAccountActivity instance) {
    injectMSwitchAccountPresenter(instance, mSwitchAccountPresenterProvider.get());
  }

  public static void injectMSwitchAccountPresenter(SwitchAccountActivity instance,
      SwitchAccountPresenter mSwitchAccountPresenter) {
    // Plain assignment with no null check; any earlier presenter is overwritten.
    instance.mSwitchAccountPresenter = mSwitchAccountPresenter;
  }
}
