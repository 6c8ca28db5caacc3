/*
 * Connects DeviceRepairExecutingFragment to its presenter. Construction goes through Builder,
 * which holds at most one DeviceRepairExecutingModule and creates a default instance when build
 * finds none. The built component keeps that module in a final field. Each inject call fetches a
 * presenter from the module's provider and passes it to the fragment's generated members injector,
 * and nothing is cached between injections.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairExecutingModule;
import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairExecutingModule_ProvideDeviceRepairExecutingPresenterFactory;
import com.ralvevo.merchantphone.view.repair.DeviceRepairExecutingFragment;
import com.ralvevo.merchantphone.view.repair.DeviceRepairExecutingFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds DeviceRepairExecutingFragment's presenter from one DeviceRepairExecutingModule held for the component's lifetime.
 */
public final class DaggerDeviceRepairExecutingComponent implements DeviceRepairExecutingComponent {
    /**
     * Set once in the constructor, so using a different module means building a new component.
     */
    private final DeviceRepairExecutingModule deviceRepairExecutingModule;

    private DaggerDeviceRepairExecutingComponent(DeviceRepairExecutingModule deviceRepairExecutingModuleParam) {
        this.deviceRepairExecutingModule = deviceRepairExecutingModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static DeviceRepairExecutingComponent create() {
        // Convenience for callers that need no custom module; it is equivalent to
        // builder().build().
        return new Builder().build();
    }

    @Override
    public void inject(DeviceRepairExecutingFragment deviceRepairExecutingFragment) {
        injectDeviceRepairExecutingFragment(deviceRepairExecutingFragment);
    }

    private DeviceRepairExecutingFragment injectDeviceRepairExecutingFragment(DeviceRepairExecutingFragment instance) {
        // Creating and delivering the presenter happen in one statement, so if the provider
        // throws, the injector is never called and the fragment gets no presenter.
        DeviceRepairExecutingFragment_MembersInjector.injectMDeviceRepairExecutingPresenter(instance, DeviceRepairExecutingModule_ProvideDeviceRepairExecutingPresenterFactory.provideDeviceRepairExecutingPresenter(deviceRepairExecutingModule));
        return instance;
    }

    public static final class Builder {
        private DeviceRepairExecutingModule deviceRepairExecutingModule;

        private Builder() {
        }

        public Builder deviceRepairExecutingModule(DeviceRepairExecutingModule deviceRepairExecutingModule) {
            this.deviceRepairExecutingModule = Preconditions.checkNotNull(deviceRepairExecutingModule);
            return this;
        }

        public DeviceRepairExecutingComponent build() {
            if (deviceRepairExecutingModule == null) {
                // Stored in the builder field, so later build calls on the same builder reuse this
                // instance.
                this.deviceRepairExecutingModule = new DeviceRepairExecutingModule();
            }
            return new DaggerDeviceRepairExecutingComponent(deviceRepairExecutingModule);
        }
    }
}
