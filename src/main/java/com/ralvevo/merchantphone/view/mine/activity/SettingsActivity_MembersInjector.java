/*
 * Dagger members injector for SettingsActivity that fills its package-private presenter field.
 * injectMembers takes one value from the provider on each call and passes it to the static setter,
 * which assigns it.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import com.ralvevo.merchantphone.view.mine.presenter.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsPresenter> mSettingsPresenterProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsPresenter> mSettingsPresenterProvider) {
    this.mSettingsPresenterProvider = mSettingsPresenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsPresenter> mSettingsPresenterProvider) {
    return new SettingsActivity_MembersInjector(mSettingsPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectMSettingsPresenter(instance, mSettingsPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which only works because the injector shares the activity's
   * package.
   */
  public static void injectMSettingsPresenter(SettingsActivity instance,
      SettingsPresenter mSettingsPresenter) {
    instance.mSettingsPresenter = mSettingsPresenter;
  }
}
