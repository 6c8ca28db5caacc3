/*
 * Sets the presenter on GlorietteWarnFragment. The Builder chooses the GlorietteWarnModule,
 * falling back to a new default in build(). The resulting component keeps that module and, on
 * every inject() call, gets a presenter from the module's factory and hands it to the fragment's
 * members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteWarnModule;
import com.ralvevo.merchantphone.dagger.module.home.GlorietteWarnModule_ProvideGlorietteWarnPresenterFactory;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteWarnFragment;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteWarnFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds GlorietteWarnFragment's presenter from one GlorietteWarnModule held for the component's lifetime.
 */
public final class DaggerGlorietteWarnComponent implements GlorietteWarnComponent {
    /**
     * The only state this component keeps; each injection reads it.
     */
    private final GlorietteWarnModule glorietteWarnModule;

    private DaggerGlorietteWarnComponent(GlorietteWarnModule glorietteWarnModuleParam) {
        this.glorietteWarnModule = glorietteWarnModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gives a component backed by a default GlorietteWarnModule, the same as builder().build().
     */
    public static GlorietteWarnComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(GlorietteWarnFragment glorietteWarnFragment) {
        injectGlorietteWarnFragment(glorietteWarnFragment);
    }

    /**
     * No presenter is cached here, so calling inject on two fragments asks the provider twice.
     */
    private GlorietteWarnFragment injectGlorietteWarnFragment(GlorietteWarnFragment instance) {
        GlorietteWarnFragment_MembersInjector.injectMGlorietteWarnPresenter(instance, GlorietteWarnModule_ProvideGlorietteWarnPresenterFactory.provideGlorietteWarnPresenter(glorietteWarnModule));
        return instance;
    }

    public static final class Builder {
        private GlorietteWarnModule glorietteWarnModule;

        private Builder() {
        }

        public Builder glorietteWarnModule(GlorietteWarnModule glorietteWarnModule) {
            // A null module causes an exception right away rather than quietly selecting the
            // default.
            this.glorietteWarnModule = Preconditions.checkNotNull(glorietteWarnModule);
            return this;
        }

        public GlorietteWarnComponent build() {
            // The default created here stays in the builder, so another build() on this builder
            // reuses it.
            if (glorietteWarnModule == null) {
                this.glorietteWarnModule = new GlorietteWarnModule();
            }
            return new DaggerGlorietteWarnComponent(glorietteWarnModule);
        }
    }
}
