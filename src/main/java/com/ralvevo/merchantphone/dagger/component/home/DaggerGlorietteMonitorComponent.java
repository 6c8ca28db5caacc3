/*
 * Supplies GlorietteMonitorActivity with its presenter. The Builder fixes one
 * GlorietteMonitorModule, build() wraps it in this component, and inject() fetches a presenter
 * through that module's factory and hands it to the activity's members injector. The activity's
 * presenter member is set by this component only once inject() has run.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteMonitorModule;
import com.ralvevo.merchantphone.dagger.module.home.GlorietteMonitorModule_ProvideGlorietteMonitorPresenterFactory;
import com.ralvevo.merchantphone.view.home.activity.GlorietteMonitorActivity;
import com.ralvevo.merchantphone.view.home.activity.GlorietteMonitorActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds GlorietteMonitorActivity's presenter from one GlorietteMonitorModule held for the component's lifetime.
 */
public final class DaggerGlorietteMonitorComponent implements GlorietteMonitorComponent {
    private final GlorietteMonitorModule glorietteMonitorModule;

    /**
     * Reached only through Builder.build(), which has filled in a module by then, so the field is
     * never null.
     */
    private DaggerGlorietteMonitorComponent(GlorietteMonitorModule glorietteMonitorModuleParam) {
        this.glorietteMonitorModule = glorietteMonitorModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static GlorietteMonitorComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(GlorietteMonitorActivity glorietteMonitorActivity) {
        injectGlorietteMonitorActivity(glorietteMonitorActivity);
    }

    /**
     * Asks the factory on each call rather than keeping a presenter, and returns the same instance
     * it was given.
     */
    private GlorietteMonitorActivity injectGlorietteMonitorActivity(GlorietteMonitorActivity instance) {
        GlorietteMonitorActivity_MembersInjector.injectMGlorietteMonitorPresenter(instance, GlorietteMonitorModule_ProvideGlorietteMonitorPresenterFactory.provideGlorietteMonitorPresenter(glorietteMonitorModule));
        return instance;
    }

    public static final class Builder {
        private GlorietteMonitorModule glorietteMonitorModule;

        private Builder() {
        }

        public Builder glorietteMonitorModule(GlorietteMonitorModule glorietteMonitorModule) {
            // Throws on null instead of falling back to the default module; the fallback applies
            // only when this setter is never called.
            this.glorietteMonitorModule = Preconditions.checkNotNull(glorietteMonitorModule);
            return this;
        }

        public GlorietteMonitorComponent build() {
            // Writes the new default back into the builder, so calling build() twice yields two
            // components over one shared module.
            if (glorietteMonitorModule == null) {
                this.glorietteMonitorModule = new GlorietteMonitorModule();
            }
            return new DaggerGlorietteMonitorComponent(glorietteMonitorModule);
        }
    }
}
