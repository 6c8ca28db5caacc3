/*
 * Supplies LoginActivity with its presenter. The Builder accepts or defaults a LoginModule and the
 * component keeps it. Each inject routes that module through the generated factory and then the
 * members injector.
 */
package com.ralvevo.merchantphone.dagger.component.login;

import com.ralvevo.merchantphone.dagger.module.login.LoginModule;
import com.ralvevo.merchantphone.dagger.module.login.LoginModule_ProvideLoginPresenterFactory;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds LoginActivity's presenter from one LoginModule held for the component's lifetime.
 */
public final class DaggerLoginComponent implements LoginComponent {
    /**
     * Final and assigned only in the constructor, so every inject on this component uses the same
     * module.
     */
    private final LoginModule loginModule;

    private DaggerLoginComponent(LoginModule loginModuleParam) {
        this.loginModule = loginModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static LoginComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        // The presenter is produced first and then handed to the members injector; nothing is
        // stored, so each call triggers another provider call.
        LoginActivity_MembersInjector.injectMLoginPresenter(instance, LoginModule_ProvideLoginPresenterFactory.provideLoginPresenter(loginModule));
        return instance;
    }

    public static final class Builder {
        private LoginModule loginModule;

        private Builder() {
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public LoginComponent build() {
            // Only reached when loginModule(...) was never called, since that setter rejects null.
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            return new DaggerLoginComponent(loginModule);
        }
    }
}
