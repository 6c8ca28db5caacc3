/*
 * Wires a presenter into SwitchAccountActivity. A Builder collects an optional SwitchAccountModule
 * and substitutes a new default one when none is given, then passes it to the private constructor.
 * Each inject call asks the module's provider for a presenter and hands it, with the activity, to
 * the generated members injector. The component stores nothing between calls.
 */
package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.SwitchAccountModule;
import com.ralvevo.merchantphone.dagger.module.mine.SwitchAccountModule_ProvideSwitchAccountPresenterFactory;
import com.ralvevo.merchantphone.view.mine.activity.SwitchAccountActivity;
import com.ralvevo.merchantphone.view.mine.activity.SwitchAccountActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds SwitchAccountActivity's presenter from one SwitchAccountModule held for the component's lifetime.
 */
public final class DaggerSwitchAccountComponent implements SwitchAccountComponent {
    /**
     * Every inject call on this component uses this module, so any state the module keeps carries
     * across injections.
     */
    private final SwitchAccountModule switchAccountModule;

    private DaggerSwitchAccountComponent(SwitchAccountModule switchAccountModuleParam) {
        this.switchAccountModule = switchAccountModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static SwitchAccountComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(SwitchAccountActivity switchAccountActivity) {
        injectSwitchAccountActivity(switchAccountActivity);
    }

    private SwitchAccountActivity injectSwitchAccountActivity(SwitchAccountActivity instance) {
        SwitchAccountActivity_MembersInjector.injectMSwitchAccountPresenter(instance, SwitchAccountModule_ProvideSwitchAccountPresenterFactory.provideSwitchAccountPresenter(switchAccountModule));
        return instance;
    }

    public static final class Builder {
        private SwitchAccountModule switchAccountModule;

        private Builder() {
        }

        public Builder switchAccountModule(SwitchAccountModule switchAccountModule) {
            // Passing null fails here with a NullPointerException rather than falling back to the
            // default module in build.
            this.switchAccountModule = Preconditions.checkNotNull(switchAccountModule);
            return this;
        }

        public SwitchAccountComponent build() {
            if (switchAccountModule == null) {
                // The default is written back into the builder, so calling build twice on one
                // builder yields two components that share one module.
                this.switchAccountModule = new SwitchAccountModule();
            }
            return new DaggerSwitchAccountComponent(switchAccountModule);
        }
    }
}
