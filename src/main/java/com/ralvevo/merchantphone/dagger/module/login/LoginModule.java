package com.ralvevo.merchantphone.dagger.module.login;

import com.ralvevo.merchantphone.view.login.presenter.LoginPresenter;

import dagger.Provides;

@dagger.Module
public class LoginModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    LoginPresenter provideLoginPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new LoginPresenter();
    }
}
