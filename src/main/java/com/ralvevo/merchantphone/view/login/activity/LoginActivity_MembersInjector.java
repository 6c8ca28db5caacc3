/*
 * Dagger members injector for LoginActivity: each injectMembers call takes one presenter from the
 * Provider and writes it into the activity's mLoginPresenter field, which therefore cannot be
 * private.
 */
package com.ralvevo.merchantphone.view.login.activity;

import com.ralvevo.merchantphone.view.login.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected presenter field on LoginActivity from a Provider.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mLoginPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mLoginPresenterProvider) {
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mLoginPresenterProvider) {
    return new LoginActivity_MembersInjector(mLoginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // get() runs on every injection, so whether two screens share a presenter depends on the
    // provider's scope.
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
  }

  /**
   * Static, so a component can set the field with a presenter it already holds, without building
   * an injector.
   */
  public static void injectMLoginPresenter(LoginActivity instance,
      LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }
}
