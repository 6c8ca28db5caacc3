/*
 * Supplies NewRepairActivity with its presenter. A Builder stores an optional NewRepairModule and
 * creates a default one at build time, which the component then keeps. Each inject call gets a
 * presenter from the module's provider and passes it, with the activity, to the generated members
 * injector.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.NewRepairModule;
import com.ralvevo.merchantphone.dagger.module.repair.NewRepairModule_ProvideNewRepairPresenterFactory;
import com.ralvevo.merchantphone.view.repair.activity.NewRepairActivity;
import com.ralvevo.merchantphone.view.repair.activity.NewRepairActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds NewRepairActivity's presenter from one NewRepairModule held for the component's lifetime.
 */
public final class DaggerNewRepairComponent implements NewRepairComponent {
    /**
     * Set once, so every activity injected through this component draws from the same module
     * instance.
     */
    private final NewRepairModule newRepairModule;

    private DaggerNewRepairComponent(NewRepairModule newRepairModuleParam) {
        this.newRepairModule = newRepairModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static NewRepairComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(NewRepairActivity newRepairActivity) {
        // Forwards to the helper and ignores the activity it returns.
        injectNewRepairActivity(newRepairActivity);
    }

    private NewRepairActivity injectNewRepairActivity(NewRepairActivity instance) {
        // No presenter is kept, so a second inject call asks the provider again.
        NewRepairActivity_MembersInjector.injectMNewRepairPresenter(instance, NewRepairModule_ProvideNewRepairPresenterFactory.provideNewRepairPresenter(newRepairModule));
        return instance;
    }

    public static final class Builder {
        private NewRepairModule newRepairModule;

        private Builder() {
        }

        public Builder newRepairModule(NewRepairModule newRepairModule) {
            this.newRepairModule = Preconditions.checkNotNull(newRepairModule);
            return this;
        }

        public NewRepairComponent build() {
            if (newRepairModule == null) {
                // Also stored on the builder, so a repeated build shares this module.
                this.newRepairModule = new NewRepairModule();
            }
            return new DaggerNewRepairComponent(newRepairModule);
        }
    }
}
