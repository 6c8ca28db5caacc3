/*
 * Gives GlorietteHistoryInfoActivity its presenter. Builder settles which
 * GlorietteHistoryInfoModule to use, and build() passes it to the private constructor. Each inject
 * call then asks the module's factory for a presenter and sets it on the activity through its
 * members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteHistoryInfoModule;
import com.ralvevo.merchantphone.dagger.module.home.GlorietteHistoryInfoModule_ProvideGlorietteHistoryInfoPresenterFactory;
import com.ralvevo.merchantphone.view.home.activity.GlorietteHistoryInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.GlorietteHistoryInfoActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds GlorietteHistoryInfoActivity's presenter from one GlorietteHistoryInfoModule held for the component's lifetime.
 */
public final class DaggerGlorietteHistoryInfoComponent implements GlorietteHistoryInfoComponent {
    /**
     * Final and assigned once, so every inject call on this component reads the same module.
     */
    private final GlorietteHistoryInfoModule glorietteHistoryInfoModule;

    private DaggerGlorietteHistoryInfoComponent(GlorietteHistoryInfoModule glorietteHistoryInfoModuleParam) {
        this.glorietteHistoryInfoModule = glorietteHistoryInfoModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build() with no module supplied, so a new GlorietteHistoryInfoModule is
     * made as the default.
     */
    public static GlorietteHistoryInfoComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(GlorietteHistoryInfoActivity glorietteHistoryInfoActivity) {
        injectGlorietteHistoryInfoActivity(glorietteHistoryInfoActivity);
    }

    /**
     * The factory is called again on every injection and nothing is cached here, so whether two
     * activities share a presenter depends on what the module's provider returns.
     */
    private GlorietteHistoryInfoActivity injectGlorietteHistoryInfoActivity(GlorietteHistoryInfoActivity instance) {
        GlorietteHistoryInfoActivity_MembersInjector.injectMGlorietteHistoryInfoPresenter(instance, GlorietteHistoryInfoModule_ProvideGlorietteHistoryInfoPresenterFactory.provideGlorietteHistoryInfoPresenter(glorietteHistoryInfoModule));
        return instance;
    }

    public static final class Builder {
        private GlorietteHistoryInfoModule glorietteHistoryInfoModule;

        private Builder() {
        }

        public Builder glorietteHistoryInfoModule(GlorietteHistoryInfoModule glorietteHistoryInfoModule) {
            // checkNotNull throws on null, so a module that was set can't be cleared back to the
            // default; a second call replaces the first.
            this.glorietteHistoryInfoModule = Preconditions.checkNotNull(glorietteHistoryInfoModule);
            return this;
        }

        public GlorietteHistoryInfoComponent build() {
            // The default is stored in the builder, so a second build() on the same builder reuses
            // that module instead of making another.
            if (glorietteHistoryInfoModule == null) {
                this.glorietteHistoryInfoModule = new GlorietteHistoryInfoModule();
            }
            return new DaggerGlorietteHistoryInfoComponent(glorietteHistoryInfoModule);
        }
    }
}
