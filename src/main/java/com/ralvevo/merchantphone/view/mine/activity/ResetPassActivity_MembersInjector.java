/*
 * Dagger members injector for ResetPassActivity that fills its package-private presenter field.
 * injectMembers takes one value from the provider on each call and hands it to the static setter,
 * which assigns the field directly.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import com.ralvevo.merchantphone.view.mine.presenter.ResetPassPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPassActivity_MembersInjector implements MembersInjector<ResetPassActivity> {
  private final Provider<ResetPassPresenter> mResetPassPresenterProvider;

  public ResetPassActivity_MembersInjector(Provider<ResetPassPresenter> mResetPassPresenterProvider) {
    this.mResetPassPresenterProvider = mResetPassPresenterProvider;
  }

  public static MembersInjector<ResetPassActivity> create(
      Provider<ResetPassPresenter> mResetPassPresenterProvider) {
    return new ResetPassActivity_MembersInjector(mResetPassPresenterProvider);
  }

  @Override
  public void injectMembers(ResetPassActivity instance) {
    injectMResetPassPresenter(instance, mResetPassPresenterProvider.get());
  }

  /**
   * Writes the field with no accessor, so it needs the activity's package-private field and must
   * stay in the same package.
   */
  public static void injectMResetPassPresenter(ResetPassActivity instance,
      ResetPassPresenter mResetPassPresenter) {
    instance.mResetPassPresenter = mResetPassPresenter;
  }
}
