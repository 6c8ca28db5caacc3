/*
 * Delivers a presenter to DeviceRepairWaitFragment. Building starts with builder() or create().
 * The Builder takes an optional DeviceRepairWaitModule and creates one during build if none
 * arrives. The resulting component holds that module, and for each inject call it asks the
 * module's provider for a presenter and hands it to the fragment's generated members injector.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairWaitModule;
import com.ralvevo.merchantphone.dagger.module.repair.DeviceRepairWaitModule_ProvideDeviceRepairWaitPresenterFactory;
import com.ralvevo.merchantphone.view.repair.DeviceRepairWaitFragment;
import com.ralvevo.merchantphone.view.repair.DeviceRepairWaitFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds DeviceRepairWaitFragment's presenter from one DeviceRepairWaitModule held for the component's lifetime.
 */
public final class DaggerDeviceRepairWaitComponent implements DeviceRepairWaitComponent {
    private final DeviceRepairWaitModule deviceRepairWaitModule;

    /**
     * Private, so every instance passes through Builder.build, which guarantees a non-null module.
     */
    private DaggerDeviceRepairWaitComponent(DeviceRepairWaitModule deviceRepairWaitModuleParam) {
        this.deviceRepairWaitModule = deviceRepairWaitModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static DeviceRepairWaitComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(DeviceRepairWaitFragment deviceRepairWaitFragment) {
        injectDeviceRepairWaitFragment(deviceRepairWaitFragment);
    }

    private DeviceRepairWaitFragment injectDeviceRepairWaitFragment(DeviceRepairWaitFragment instance) {
        // The provider must finish before the injector receives its value, and inject ignores the
        // fragment this helper returns.
        DeviceRepairWaitFragment_MembersInjector.injectMDeviceRepairWaitPresenter(instance, DeviceRepairWaitModule_ProvideDeviceRepairWaitPresenterFactory.provideDeviceRepairWaitPresenter(deviceRepairWaitModule));
        return instance;
    }

    public static final class Builder {
        private DeviceRepairWaitModule deviceRepairWaitModule;

        private Builder() {
        }

        public Builder deviceRepairWaitModule(DeviceRepairWaitModule deviceRepairWaitModule) {
            // Null is rejected here, so an explicit module argument cannot silently fall through
            // to the default path.
            this.deviceRepairWaitModule = Preconditions.checkNotNull(deviceRepairWaitModule);
            return this;
        }

        public DeviceRepairWaitComponent build() {
            if (deviceRepairWaitModule == null) {
                this.deviceRepairWaitModule = new DeviceRepairWaitModule();
            }
            return new DaggerDeviceRepairWaitComponent(deviceRepairWaitModule);
        }
    }
}
