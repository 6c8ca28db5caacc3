/*
 * Injects DeviceInfoActivity's presenter. The builder takes an optional module, and build() falls
 * back to a default DeviceInfoModule when none was given. The component keeps that single module,
 * so each inject call obtains a presenter from the same module's provide method and hands it to
 * the members injector to set on the activity.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.DeviceInfoModule;
import com.ralvevo.merchantphone.dagger.module.home.DeviceInfoModule_ProvideDeviceInfoPresenterFactory;
import com.ralvevo.merchantphone.view.home.activity.DeviceInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.DeviceInfoActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds DeviceInfoActivity's presenter from one DeviceInfoModule held for the component's lifetime.
 */
public final class DaggerDeviceInfoComponent implements DeviceInfoComponent {
    /**
     * Set once at construction and shared by every inject call on this component.
     */
    private final DeviceInfoModule deviceInfoModule;

    private DaggerDeviceInfoComponent(DeviceInfoModule deviceInfoModuleParam) {
        this.deviceInfoModule = deviceInfoModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static DeviceInfoComponent create() {
        // Same as builder().build(), so it always uses a fresh default module.
        return new Builder().build();
    }

    @Override
    public void inject(DeviceInfoActivity deviceInfoActivity) {
        // The returned instance is discarded; injection works as a side effect on the passed
        // activity.
        injectDeviceInfoActivity(deviceInfoActivity);
    }

    private DeviceInfoActivity injectDeviceInfoActivity(DeviceInfoActivity instance) {
        DeviceInfoActivity_MembersInjector.injectMDeviceInfoPresenter(instance, DeviceInfoModule_ProvideDeviceInfoPresenterFactory.provideDeviceInfoPresenter(deviceInfoModule));
        return instance;
    }

    public static final class Builder {
        private DeviceInfoModule deviceInfoModule;

        /**
         * Private, so builders come only from builder() or create().
         */
        private Builder() {
        }

        public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
            // Rejects a null module at once rather than letting build() quietly replace it.
            this.deviceInfoModule = Preconditions.checkNotNull(deviceInfoModule);
            return this;
        }

        public DeviceInfoComponent build() {
            // Uses the module's no-argument constructor only when no module was supplied.
            if (deviceInfoModule == null) {
                this.deviceInfoModule = new DeviceInfoModule();
            }
            return new DaggerDeviceInfoComponent(deviceInfoModule);
        }
    }
}
