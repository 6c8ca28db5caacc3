/*
 * Fills GlorietteOnlineFragment's presenter member. The Builder collects an optional
 * GlorietteOnlineModule, and build() supplies a default one when none was given and creates the
 * component. From then on, each inject() call routes the module through its provider factory into
 * the fragment's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteOnlineModule;
import com.ralvevo.merchantphone.dagger.module.home.GlorietteOnlineModule_ProvideGlorietteOnlinePresenterFactory;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteOnlineFragment;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteOnlineFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds GlorietteOnlineFragment's presenter from one GlorietteOnlineModule held for the component's lifetime.
 */
public final class DaggerGlorietteOnlineComponent implements GlorietteOnlineComponent {
    /**
     * Fixed at construction; all presenters this component hands out come from this one module.
     */
    private final GlorietteOnlineModule glorietteOnlineModule;

    private DaggerGlorietteOnlineComponent(GlorietteOnlineModule glorietteOnlineModuleParam) {
        this.glorietteOnlineModule = glorietteOnlineModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static GlorietteOnlineComponent create() {
        // Equivalent to calling builder() and then build() without setting a module.
        return new Builder().build();
    }

    @Override
    public void inject(GlorietteOnlineFragment glorietteOnlineFragment) {
        injectGlorietteOnlineFragment(glorietteOnlineFragment);
    }

    /**
     * Calls the factory every time instead of caching, so each injected fragment gets whatever the
     * module's provider returns for that call.
     */
    private GlorietteOnlineFragment injectGlorietteOnlineFragment(GlorietteOnlineFragment instance) {
        GlorietteOnlineFragment_MembersInjector.injectMGlorietteOnlinePresenter(instance, GlorietteOnlineModule_ProvideGlorietteOnlinePresenterFactory.provideGlorietteOnlinePresenter(glorietteOnlineModule));
        return instance;
    }

    public static final class Builder {
        private GlorietteOnlineModule glorietteOnlineModule;

        private Builder() {
        }

        public Builder glorietteOnlineModule(GlorietteOnlineModule glorietteOnlineModule) {
            // checkNotNull makes null an immediate error, so the default module is used only when
            // this method is skipped entirely.
            this.glorietteOnlineModule = Preconditions.checkNotNull(glorietteOnlineModule);
            return this;
        }

        public GlorietteOnlineComponent build() {
            // Assigns the default to the builder's own field, so later build() calls on this
            // builder share the same module.
            if (glorietteOnlineModule == null) {
                this.glorietteOnlineModule = new GlorietteOnlineModule();
            }
            return new DaggerGlorietteOnlineComponent(glorietteOnlineModule);
        }
    }
}
