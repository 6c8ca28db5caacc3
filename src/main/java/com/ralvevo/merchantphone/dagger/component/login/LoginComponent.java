package com.ralvevo.merchantphone.dagger.component.login;

import com.ralvevo.merchantphone.dagger.module.login.LoginModule;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;

import dagger.Component;

/**
 * Dagger generates DaggerLoginComponent from this interface using LoginModule's providers.
 */
@Component(modules = LoginModule.class)
public interface LoginComponent {
    /**
     * Sets LoginActivity's injected members from LoginModule; unset until this runs.
     */
    void inject(LoginActivity loginActivity);
}
