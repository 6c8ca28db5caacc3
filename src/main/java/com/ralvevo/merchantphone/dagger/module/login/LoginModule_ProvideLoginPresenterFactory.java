/*
 * Lets Dagger get LoginPresenter objects through the Factory interface. get() and the static
 * provideLoginPresenter both pass through to the held LoginModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.login;

import com.ralvevo.merchantphone.view.login.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {

  private final LoginModule module;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginPresenter get() {
    // Nothing is cached, so every call asks the module again.
    return provideLoginPresenter(module);
  }

  public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginPresenterFactory(module);
  }

  public static LoginPresenter provideLoginPresenter(LoginModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
