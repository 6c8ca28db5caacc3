/*
 * Assembles ChangeNameActivity's presenter on demand. A Builder gathers an optional
 * ChangeNameModule and build() fixes it into the component. Each inject gets a presenter from that
 * module through the generated factory and sets it with the members injector.
 */
package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.ChangeNameModule;
import com.ralvevo.merchantphone.dagger.module.mine.ChangeNameModule_ProvideChangeNamePresenterFactory;
import com.ralvevo.merchantphone.view.mine.activity.ChangeNameActivity;
import com.ralvevo.merchantphone.view.mine.activity.ChangeNameActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds ChangeNameActivity's presenter from one ChangeNameModule held for the component's lifetime.
 */
public final class DaggerChangeNameComponent implements ChangeNameComponent {
    private final ChangeNameModule changeNameModule;

    private DaggerChangeNameComponent(ChangeNameModule changeNameModuleParam) {
        this.changeNameModule = changeNameModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for builder().build(); the resulting component always uses a default-constructed
     * ChangeNameModule.
     */
    public static ChangeNameComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(ChangeNameActivity changeNameActivity) {
        // The helper's return value is discarded; only its effect on the activity matters.
        injectChangeNameActivity(changeNameActivity);
    }

    private ChangeNameActivity injectChangeNameActivity(ChangeNameActivity instance) {
        // Runs the provider again on each call, so injecting the activity twice assigns a
        // presenter from a second provider call.
        ChangeNameActivity_MembersInjector.injectMChangeNamePresenter(instance, ChangeNameModule_ProvideChangeNamePresenterFactory.provideChangeNamePresenter(changeNameModule));
        return instance;
    }

    public static final class Builder {
        private ChangeNameModule changeNameModule;

        private Builder() {
        }

        public Builder changeNameModule(ChangeNameModule changeNameModule) {
            this.changeNameModule = Preconditions.checkNotNull(changeNameModule);
            return this;
        }

        public ChangeNameComponent build() {
            if (changeNameModule == null) {
                // Saved on the builder, so building twice from one builder gives two components
                // sharing this module.
                this.changeNameModule = new ChangeNameModule();
            }
            return new DaggerChangeNameComponent(changeNameModule);
        }
    }
}
