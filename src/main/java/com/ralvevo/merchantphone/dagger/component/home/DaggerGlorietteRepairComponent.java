/*
 * Provides GlorietteRepairFragment with a presenter. A single GlorietteRepairModule, either passed
 * to the Builder or created by default in build(), is stored in the component. Each inject() call
 * obtains a presenter from that module's factory and sets it on the fragment through the members
 * injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteRepairModule;
import com.ralvevo.merchantphone.dagger.module.home.GlorietteRepairModule_ProvideGlorietteRepairPresenterFactory;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteRepairFragment;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteRepairFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds GlorietteRepairFragment's presenter from one GlorietteRepairModule held for the component's lifetime.
 */
public final class DaggerGlorietteRepairComponent implements GlorietteRepairComponent {
    /**
     * Never null: build() substitutes a default before the private constructor runs.
     */
    private final GlorietteRepairModule glorietteRepairModule;

    private DaggerGlorietteRepairComponent(GlorietteRepairModule glorietteRepairModuleParam) {
        this.glorietteRepairModule = glorietteRepairModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds with a default GlorietteRepairModule; use builder() to supply another.
     */
    public static GlorietteRepairComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(GlorietteRepairFragment glorietteRepairFragment) {
        injectGlorietteRepairFragment(glorietteRepairFragment);
    }

    /**
     * Runs the provider once per call with no caching in this class, then returns the same
     * fragment; inject() ignores the return value.
     */
    private GlorietteRepairFragment injectGlorietteRepairFragment(GlorietteRepairFragment instance) {
        GlorietteRepairFragment_MembersInjector.injectMGlorietteRepairPresenter(instance, GlorietteRepairModule_ProvideGlorietteRepairPresenterFactory.provideGlorietteRepairPresenter(glorietteRepairModule));
        return instance;
    }

    public static final class Builder {
        private GlorietteRepairModule glorietteRepairModule;

        private Builder() {
        }

        public Builder glorietteRepairModule(GlorietteRepairModule glorietteRepairModule) {
            // Throws on null, and if it is called more than once only the last module is kept.
            this.glorietteRepairModule = Preconditions.checkNotNull(glorietteRepairModule);
            return this;
        }

        public GlorietteRepairComponent build() {
            // The default is saved on the builder, so repeated build() calls share it instead of
            // each getting a new one.
            if (glorietteRepairModule == null) {
                this.glorietteRepairModule = new GlorietteRepairModule();
            }
            return new DaggerGlorietteRepairComponent(glorietteRepairModule);
        }
    }
}
