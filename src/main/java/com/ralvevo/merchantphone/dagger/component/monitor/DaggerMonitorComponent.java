/*
 * Supplies MonitorFragment with its presenter. builder() and create() both produce a component
 * holding exactly one MonitorModule, created with its no-argument constructor when the caller
 * supplies none. inject forwards to a private helper that gets a presenter from the module's
 * provider and hands it to the fragment's generated members injector.
 */
package com.ralvevo.merchantphone.dagger.component.monitor;

import com.ralvevo.merchantphone.dagger.module.monitor.MonitorModule;
import com.ralvevo.merchantphone.dagger.module.monitor.MonitorModule_ProvideMonitorPresenterFactory;
import com.ralvevo.merchantphone.view.monitor.MonitorFragment;
import com.ralvevo.merchantphone.view.monitor.MonitorFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds MonitorFragment's presenter from one MonitorModule held for the component's lifetime.
 */
public final class DaggerMonitorComponent implements MonitorComponent {
    private final MonitorModule monitorModule;

    private DaggerMonitorComponent(MonitorModule monitorModuleParam) {
        this.monitorModule = monitorModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static MonitorComponent create() {
        // Gives the same result as builder().build() with no module set, so this path always uses
        // a default MonitorModule.
        return new Builder().build();
    }

    @Override
    public void inject(MonitorFragment monitorFragment) {
        injectMonitorFragment(monitorFragment);
    }

    private MonitorFragment injectMonitorFragment(MonitorFragment instance) {
        // The provider runs again on every call and nothing here keeps the presenter, so whether
        // two injections share an instance depends entirely on the module.
        MonitorFragment_MembersInjector.injectMMonitorPresenter(instance, MonitorModule_ProvideMonitorPresenterFactory.provideMonitorPresenter(monitorModule));
        return instance;
    }

    public static final class Builder {
        private MonitorModule monitorModule;

        private Builder() {
        }

        public Builder monitorModule(MonitorModule monitorModule) {
            this.monitorModule = Preconditions.checkNotNull(monitorModule);
            return this;
        }

        public MonitorComponent build() {
            if (monitorModule == null) {
                this.monitorModule = new MonitorModule();
            }
            return new DaggerMonitorComponent(monitorModule);
        }
    }
}
