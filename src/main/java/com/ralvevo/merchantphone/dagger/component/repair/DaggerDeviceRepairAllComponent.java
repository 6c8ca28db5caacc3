/*
 * Gives DeviceRepairAllFragment its presenter. The constructor is private, so the nested Builder
 * is the only way to create the component. The Builder accepts an optional DeviceRepairAllModule
 * and fills in a fresh one at build time if none was set. The module is then fixed for the
 * component's life and consulted on every inject call.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairAllModule;
import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairAllModule_ProvideDeviceRepairAllPresenterFactory;
import com.ralvevo.merchantphone.view.repair.DeviceRepairAllFragment;
import com.ralvevo.merchantphone.view.repair.DeviceRepairAllFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds DeviceRepairAllFragment's presenter from one DeviceRepairAllModule held for the component's lifetime.
 */
public final class DaggerDeviceRepairAllComponent implements DeviceRepairAllComponent {
    private final DeviceRepairAllModule deviceRepairAllModule;

    private DaggerDeviceRepairAllComponent(DeviceRepairAllModule deviceRepairAllModuleParam) {
        this.deviceRepairAllModule = deviceRepairAllModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static DeviceRepairAllComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(DeviceRepairAllFragment deviceRepairAllFragment) {
        // Delegates to the helper; the fragment it returns is discarded because the interface
        // method is void.
        injectDeviceRepairAllFragment(deviceRepairAllFragment);
    }

    private DeviceRepairAllFragment injectDeviceRepairAllFragment(DeviceRepairAllFragment instance) {
        DeviceRepairAllFragment_MembersInjector.injectMDeviceRepairAllPresenter(instance, DeviceRepairAllModule_ProvideDeviceRepairAllPresenterFactory.provideDeviceRepairAllPresenter(deviceRepairAllModule));
        return instance;
    }

    public static final class Builder {
        private DeviceRepairAllModule deviceRepairAllModule;

        private Builder() {
        }

        public Builder deviceRepairAllModule(DeviceRepairAllModule deviceRepairAllModule) {
            // Rejects null immediately; leaving this setter uncalled is the way to get the default
            // module.
            this.deviceRepairAllModule = Preconditions.checkNotNull(deviceRepairAllModule);
            return this;
        }

        public DeviceRepairAllComponent build() {
            if (deviceRepairAllModule == null) {
                // Reached only when the setter was never called, because the setter cannot store
                // null.
                this.deviceRepairAllModule = new DeviceRepairAllModule();
            }
            return new DaggerDeviceRepairAllComponent(deviceRepairAllModule);
        }
    }
}
