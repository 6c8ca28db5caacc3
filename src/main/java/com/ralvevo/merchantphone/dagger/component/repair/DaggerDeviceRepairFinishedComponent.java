/*
 * Injects a presenter into DeviceRepairFinishedFragment. Callers get a Builder through builder(),
 * optionally supply a DeviceRepairFinishedModule, and call build; create() skips the setter. The
 * component then owns that single module. For every fragment passed in, inject runs the module's
 * provider and then the fragment's generated members injector.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairFinishedModule;
import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairFinishedModule_ProvideDeviceRepairFinishedPresenterFactory;
import com.ralvevo.merchantphone.view.repair.DeviceRepairFinishedFragment;
import com.ralvevo.merchantphone.view.repair.DeviceRepairFinishedFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds DeviceRepairFinishedFragment's presenter from one DeviceRepairFinishedModule held for the component's lifetime.
 */
public final class DaggerDeviceRepairFinishedComponent implements DeviceRepairFinishedComponent {
    /**
     * Never null, because build substitutes a default and the setter rejects null.
     */
    private final DeviceRepairFinishedModule deviceRepairFinishedModule;

    private DaggerDeviceRepairFinishedComponent(DeviceRepairFinishedModule deviceRepairFinishedModuleParam) {
        this.deviceRepairFinishedModule = deviceRepairFinishedModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static DeviceRepairFinishedComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(DeviceRepairFinishedFragment deviceRepairFinishedFragment) {
        injectDeviceRepairFinishedFragment(deviceRepairFinishedFragment);
    }

    private DeviceRepairFinishedFragment injectDeviceRepairFinishedFragment(DeviceRepairFinishedFragment instance) {
        // The provider's result goes straight to the injector without being stored, so two
        // fragments injected by one component each cause a separate provider call.
        DeviceRepairFinishedFragment_MembersInjector.injectMDeviceRepairFinishedPresenter(instance, DeviceRepairFinishedModule_ProvideDeviceRepairFinishedPresenterFactory.provideDeviceRepairFinishedPresenter(deviceRepairFinishedModule));
        return instance;
    }

    public static final class Builder {
        private DeviceRepairFinishedModule deviceRepairFinishedModule;

        private Builder() {
        }

        public Builder deviceRepairFinishedModule(DeviceRepairFinishedModule deviceRepairFinishedModule) {
            // Returns the same builder so the setter and build can be chained.
            this.deviceRepairFinishedModule = Preconditions.checkNotNull(deviceRepairFinishedModule);
            return this;
        }

        public DeviceRepairFinishedComponent build() {
            if (deviceRepairFinishedModule == null) {
                // The default is kept on the builder as well, so repeated build calls on one
                // builder share it.
                this.deviceRepairFinishedModule = new DeviceRepairFinishedModule();
            }
            return new DaggerDeviceRepairFinishedComponent(deviceRepairFinishedModule);
        }
    }
}
