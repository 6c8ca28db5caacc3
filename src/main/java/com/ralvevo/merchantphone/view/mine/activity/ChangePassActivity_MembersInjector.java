/*
 * Injects a ChangePassPresenter into ChangePassActivity's package-visible field. injectMembers
 * calls the provider's get() once per call and passes the result to the static
 * injectMChangePassPresenter. That method only assigns the field and can be used on its own with
 * an existing presenter.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import com.ralvevo.merchantphone.view.mine.presenter.ChangePassPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePassActivity_MembersInjector implements MembersInjector<ChangePassActivity> {
  private final Provider<ChangePassPresenter> mChangePassPresenterProvider;

  public ChangePassActivity_MembersInjector(Provider<ChangePassPresenter> mChangePassPresenterProvider) {
    this.mChangePassPresenterProvider = mChangePassPresenterProvider;
  }

  public static MembersInjector<ChangePassActivity> create(Provider<ChangePassPresenter> mChangePassPresenterProvider) {
      return new ChangePassActivity_MembersInjector(mChangePassPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePassActivity instance) {
    injectMChangePassPresenter(instance, mChangePassPresenterProvider.get());
  }

  public static void injectMChangePassPresenter(ChangePassActivity instance, ChangePassPresenter mChangePassPresenter) {
    instance.mChangePassPresenter = mChangePassPresenter;
  }
}
