/*
 * Wires StartupActivity from one StartupModule that the component keeps for its lifetime. The
 * Builder takes an optional module and build() makes a default StartupModule when none was
 * supplied, which is all create() does. Each inject call obtains a startup presenter through the
 * module's factory and passes it to StartupActivity's members injector, which sets it on the
 * activity.
 */
package com.ralvevo.merchantphone.dagger.component;

import com.ralvevo.merchantphone.dagger.module.StartupModule;
import com.ralvevo.merchantphone.dagger.module.StartupModule_ProvideStartupPresenterFactory;
import com.ralvevo.merchantphone.view.StartupActivity;
import com.ralvevo.merchantphone.view.StartupActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerStartupComponent implements StartupComponent {
    private final StartupModule startupModule;

    private DaggerStartupComponent(StartupModule startupModuleParam) {
        this.startupModule = startupModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static StartupComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(StartupActivity startupActivity) {
        injectStartupActivity(startupActivity);
    }

    private StartupActivity injectStartupActivity(StartupActivity instance) {
        StartupActivity_MembersInjector.injectMStartupPresenter(instance, StartupModule_ProvideStartupPresenterFactory.provideStartupPresenter(startupModule));
        return instance;
    }

    public static final class Builder {
        private StartupModule startupModule;

        private Builder() {
        }

        public Builder startupModule(StartupModule startupModule) {
            // Null is refused here with a NullPointerException, so build() only ever sees a real
            // module or none at all.
            this.startupModule = Preconditions.checkNotNull(startupModule);
            return this;
        }

        public StartupComponent build() {
            // Supplies a default StartupModule so callers may skip startupModule(...).
            if (startupModule == null) {
                this.startupModule = new StartupModule();
            }
            return new DaggerStartupComponent(startupModule);
        }
    }
}
