/*
 * Injects a presenter into GlorietteOfflineFragment. A GlorietteOfflineModule chosen on the
 * Builder, or made by default in build(), is kept for the component's whole life. Each inject call
 * asks that module's factory for a presenter and passes it to the fragment's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteOfflineModule;
import com.ralvevo.merchantphone.dagger.module.home.GlorietteOfflineModule_ProvideGlorietteOfflinePresenterFactory;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteOfflineFragment;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteOfflineFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds GlorietteOfflineFragment's presenter from one GlorietteOfflineModule held for the component's lifetime.
 */
public final class DaggerGlorietteOfflineComponent implements GlorietteOfflineComponent {
    /**
     * Holds the module every injection reads; it can't be swapped after construction, so a
     * different module needs a new component.
     */
    private final GlorietteOfflineModule glorietteOfflineModule;

    private DaggerGlorietteOfflineComponent(GlorietteOfflineModule glorietteOfflineModuleParam) {
        this.glorietteOfflineModule = glorietteOfflineModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for a component over a new default GlorietteOfflineModule, used when no custom
     * module is needed.
     */
    public static GlorietteOfflineComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(GlorietteOfflineFragment glorietteOfflineFragment) {
        injectGlorietteOfflineFragment(glorietteOfflineFragment);
    }

    /**
     * A fresh factory call happens per injection, so injecting the same fragment twice overwrites
     * its presenter with whatever the provider returns the second time.
     */
    private GlorietteOfflineFragment injectGlorietteOfflineFragment(GlorietteOfflineFragment instance) {
        GlorietteOfflineFragment_MembersInjector.injectMGlorietteOfflinePresenter(instance, GlorietteOfflineModule_ProvideGlorietteOfflinePresenterFactory.provideGlorietteOfflinePresenter(glorietteOfflineModule));
        return instance;
    }

    public static final class Builder {
        private GlorietteOfflineModule glorietteOfflineModule;

        private Builder() {
        }

        public Builder glorietteOfflineModule(GlorietteOfflineModule glorietteOfflineModule) {
            // A null argument fails right here with an exception rather than later at injection
            // time.
            this.glorietteOfflineModule = Preconditions.checkNotNull(glorietteOfflineModule);
            return this;
        }

        public GlorietteOfflineComponent build() {
            // Only reached when the setter was never called; the default is then kept in the
            // builder for any later build() calls.
            if (glorietteOfflineModule == null) {
                this.glorietteOfflineModule = new GlorietteOfflineModule();
            }
            return new DaggerGlorietteOfflineComponent(glorietteOfflineModule);
        }
    }
}
