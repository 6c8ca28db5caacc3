/*
 * Provides DeviceRepairSubmitFragment with its presenter. A Builder gathers the
 * DeviceRepairSubmitModule, defaulting to a newly constructed one, and the private constructor
 * stores it for the component's lifetime. On inject, the module's provider yields a presenter,
 * which the fragment's generated members injector receives together with the fragment.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairSubmitModule;
import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairSubmitModule_ProvideDeviceRepairSubmitPresenterFactory;
import com.ralvevo.merchantphone.view.repair.DeviceRepairSubmitFragment;
import com.ralvevo.merchantphone.view.repair.DeviceRepairSubmitFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds DeviceRepairSubmitFragment's presenter from one DeviceRepairSubmitModule held for the component's lifetime.
 */
public final class DaggerDeviceRepairSubmitComponent implements DeviceRepairSubmitComponent {
    /**
     * Assigned by reference from the builder, so the caller's own module object backs every
     * injection.
     */
    private final DeviceRepairSubmitModule deviceRepairSubmitModule;

    private DaggerDeviceRepairSubmitComponent(DeviceRepairSubmitModule deviceRepairSubmitModuleParam) {
        this.deviceRepairSubmitModule = deviceRepairSubmitModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static DeviceRepairSubmitComponent create() {
        // Shortcut for the common case where no custom module is needed.
        return new Builder().build();
    }

    @Override
    public void inject(DeviceRepairSubmitFragment deviceRepairSubmitFragment) {
        // The public entry point required by DeviceRepairSubmitComponent; the private helper does
        // the work.
        injectDeviceRepairSubmitFragment(deviceRepairSubmitFragment);
    }

    private DeviceRepairSubmitFragment injectDeviceRepairSubmitFragment(DeviceRepairSubmitFragment instance) {
        DeviceRepairSubmitFragment_MembersInjector.injectMDeviceRepairSubmitPresenter(instance, DeviceRepairSubmitModule_ProvideDeviceRepairSubmitPresenterFactory.provideDeviceRepairSubmitPresenter(deviceRepairSubmitModule));
        return instance;
    }

    public static final class Builder {
        private DeviceRepairSubmitModule deviceRepairSubmitModule;

        private Builder() {
        }

        public Builder deviceRepairSubmitModule(DeviceRepairSubmitModule deviceRepairSubmitModule) {
            this.deviceRepairSubmitModule = Preconditions.checkNotNull(deviceRepairSubmitModule);
            return this;
        }

        public DeviceRepairSubmitComponent build() {
            if (deviceRepairSubmitModule == null) {
                // The default module is built with its no-argument constructor when the setter was
                // skipped.
                this.deviceRepairSubmitModule = new DeviceRepairSubmitModule();
            }
            return new DaggerDeviceRepairSubmitComponent(deviceRepairSubmitModule);
        }
    }
}
