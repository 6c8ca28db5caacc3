/*
 * Injects a presenter into VehicleWarnFragment. The Builder holds an optional VehicleWarnModule
 * and build() falls back to a fresh one. On inject, the generated factory gets a presenter from
 * that module and the members injector assigns it to the fragment.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleWarnModule;
import com.ralvevo.merchantphone.dagger.module.home.VehicleWarnModule_ProvideVehicleWarnPresenterFactory;
import com.ralvevo.merchantphone.view.home.fragment.VehicleWarnFragment;
import com.ralvevo.merchantphone.view.home.fragment.VehicleWarnFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds VehicleWarnFragment's presenter from one VehicleWarnModule held for the component's lifetime.
 */
public final class DaggerVehicleWarnComponent implements VehicleWarnComponent {
    private final VehicleWarnModule vehicleWarnModule;

    private DaggerVehicleWarnComponent(VehicleWarnModule vehicleWarnModuleParam) {
        this.vehicleWarnModule = vehicleWarnModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static VehicleWarnComponent create() {
        // Equivalent to builder().build() without a module, so a new VehicleWarnModule is made.
        return new Builder().build();
    }

    @Override
    public void inject(VehicleWarnFragment vehicleWarnFragment) {
        injectVehicleWarnFragment(vehicleWarnFragment);
    }

    private VehicleWarnFragment injectVehicleWarnFragment(VehicleWarnFragment instance) {
        // The factory is called on every inject, so each fragment passed in gets a presenter from
        // a separate provider call.
        VehicleWarnFragment_MembersInjector.injectMVehicleWarnPresenter(instance, VehicleWarnModule_ProvideVehicleWarnPresenterFactory.provideVehicleWarnPresenter(vehicleWarnModule));
        return instance;
    }

    public static final class Builder {
        private VehicleWarnModule vehicleWarnModule;

        private Builder() {
        }

        public Builder vehicleWarnModule(VehicleWarnModule vehicleWarnModule) {
            // Null is refused with an exception here, so it can never reach build() and quietly
            // trigger the default module.
            this.vehicleWarnModule = Preconditions.checkNotNull(vehicleWarnModule);
            return this;
        }

        public VehicleWarnComponent build() {
            if (vehicleWarnModule == null) {
                this.vehicleWarnModule = new VehicleWarnModule();
            }
            return new DaggerVehicleWarnComponent(vehicleWarnModule);
        }
    }
}
