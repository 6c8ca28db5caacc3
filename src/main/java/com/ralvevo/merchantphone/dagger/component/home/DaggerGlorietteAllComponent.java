/*
 * Injects GlorietteAllFragment's presenter. A builder collects an optional module, and build()
 * substitutes a default GlorietteAllModule if none was set. The component holds that one module
 * for its lifetime, and every inject call asks it for a presenter through its provide method, then
 * passes the result to the members injector, which sets it on the fragment.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteAllModule;
import com.ralvevo.merchantphone.dagger.module.home.GlorietteAllModule_ProvideGlorietteAllPresenterFactory;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteAllFragment;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteAllFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds GlorietteAllFragment's presenter from one GlorietteAllModule held for the component's lifetime.
 */
public final class DaggerGlorietteAllComponent implements GlorietteAllComponent {
    /**
     * Final and shared by all injections done through this component.
     */
    private final GlorietteAllModule glorietteAllModule;

    private DaggerGlorietteAllComponent(GlorietteAllModule glorietteAllModuleParam) {
        this.glorietteAllModule = glorietteAllModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static GlorietteAllComponent create() {
        // Shortcut for builder().build() with no module, so a default module is created.
        return new Builder().build();
    }

    @Override
    public void inject(GlorietteAllFragment glorietteAllFragment) {
        // Delegates to the private helper; its return value is not needed because the fragment is
        // changed in place.
        injectGlorietteAllFragment(glorietteAllFragment);
    }

    private GlorietteAllFragment injectGlorietteAllFragment(GlorietteAllFragment instance) {
        // The presenter is obtained at injection time, not at component construction, through the
        // module's provide method.
        GlorietteAllFragment_MembersInjector.injectMGlorietteAllPresenter(instance, GlorietteAllModule_ProvideGlorietteAllPresenterFactory.provideGlorietteAllPresenter(glorietteAllModule));
        return instance;
    }

    public static final class Builder {
        private GlorietteAllModule glorietteAllModule;

        /**
         * Private, so instances are made only through builder() or create().
         */
        private Builder() {
        }

        public Builder glorietteAllModule(GlorietteAllModule glorietteAllModule) {
            // A null argument throws here instead of silently falling back to the default module
            // in build().
            this.glorietteAllModule = Preconditions.checkNotNull(glorietteAllModule);
            return this;
        }

        public GlorietteAllComponent build() {
            // Only a missing module is replaced; a module passed earlier is kept as given.
            if (glorietteAllModule == null) {
                this.glorietteAllModule = new GlorietteAllModule();
            }
            return new DaggerGlorietteAllComponent(glorietteAllModule);
        }
    }
}
