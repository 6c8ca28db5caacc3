/*
 * Injects GlorietteActivity's presenter. build() uses the module given to the builder or, when
 * none was given, a new GlorietteModule. The component keeps that module, and each inject call
 * gets a presenter from its provide method and stores it in the activity through the members
 * injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteModule;
import com.ralvevo.merchantphone.dagger.module.home.GlorietteModule_ProvideGloriettePresenterFactory;
import com.ralvevo.merchantphone.view.home.activity.GlorietteActivity;
import com.ralvevo.merchantphone.view.home.activity.GlorietteActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds GlorietteActivity's presenter from one GlorietteModule held for the component's lifetime.
 */
public final class DaggerGlorietteComponent implements GlorietteComponent {
    /**
     * Held for the component's lifetime and reused by every inject call.
     */
    private final GlorietteModule glorietteModule;

    private DaggerGlorietteComponent(GlorietteModule glorietteModuleParam) {
        this.glorietteModule = glorietteModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static GlorietteComponent create() {
        // Equivalent to builder().build(), so the default module is always used.
        return new Builder().build();
    }

    @Override
    public void inject(GlorietteActivity glorietteActivity) {
        // The helper's return value is ignored; the activity passed in is modified directly.
        injectGlorietteActivity(glorietteActivity);
    }

    private GlorietteActivity injectGlorietteActivity(GlorietteActivity instance) {
        // The presenter is produced on each injection from the stored module, then set on the
        // activity by the members injector.
        GlorietteActivity_MembersInjector.injectMGloriettePresenter(instance, GlorietteModule_ProvideGloriettePresenterFactory.provideGloriettePresenter(glorietteModule));
        return instance;
    }

    public static final class Builder {
        private GlorietteModule glorietteModule;

        private Builder() {
        }

        public Builder glorietteModule(GlorietteModule glorietteModule) {
            // A null module fails here instead of reaching build(), where it would be swapped for
            // a default.
            this.glorietteModule = Preconditions.checkNotNull(glorietteModule);
            return this;
        }

        public GlorietteComponent build() {
            // Creates a default module only when the builder was given none.
            if (glorietteModule == null) {
                this.glorietteModule = new GlorietteModule();
            }
            return new DaggerGlorietteComponent(glorietteModule);
        }
    }
}
