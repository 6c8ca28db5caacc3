/*
 * Injects a ChangeNamePresenter into ChangeNameActivity's package-visible field. injectMembers
 * calls the provider's get() once per call and passes the result to the static
 * injectMChangeNamePresenter. That method only assigns the field, so it can also be called
 * directly with a ready presenter.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import com.ralvevo.merchantphone.view.mine.presenter.ChangeNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNameActivity_MembersInjector implements MembersInjector<ChangeNameActivity> {
  private final Provider<ChangeNamePresenter> mChangeNamePresenterProvider;

  public ChangeNameActivity_MembersInjector(Provider<ChangeNamePresenter> mChangeNamePresenterProvider) {
    this.mChangeNamePresenterProvider = mChangeNamePresenterProvider;
  }

  public static MembersInjector<ChangeNameActivity> create(Provider<ChangeNamePresenter> mChangeNamePresenterProvider) {
      return new ChangeNameActivity_MembersInjector(mChangeNamePresenterProvider);
  }

  @Override
  public void injectMembers(ChangeNameActivity instance) {
    injectMChangeNamePresenter(instance, mChangeNamePresenterProvider.get());
  }

  public static void injectMChangeNamePresenter(ChangeNameActivity instance, ChangeNamePresenter mChangeNamePresenter) {
    instance.mChangeNamePresenter = mChangeNamePresenter;
  }
}
