/*
 * Wires a presenter into VehicleAllFragment. One VehicleAllModule, either given to the Builder or
 * made by default in build(), lives as long as this component. Each inject() call asks the
 * module's factory for a presenter and sets it on the fragment through its members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleAllModule;
import com.ralvevo.merchantphone.dagger.module.home.VehicleAllModule_ProvideVehicleAllPresenterFactory;
import com.ralvevo.merchantphone.view.home.fragment.VehicleAllFragment;
import com.ralvevo.merchantphone.view.home.fragment.VehicleAllFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds VehicleAllFragment's presenter from one VehicleAllModule held for the component's lifetime.
 */
public final class DaggerVehicleAllComponent implements VehicleAllComponent {
    /**
     * Read by every injection and never reassigned, since it is final.
     */
    private final VehicleAllModule vehicleAllModule;

    private DaggerVehicleAllComponent(VehicleAllModule vehicleAllModuleParam) {
        this.vehicleAllModule = vehicleAllModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Uses a default VehicleAllModule; call builder() instead to pass a configured one.
     */
    public static VehicleAllComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(VehicleAllFragment vehicleAllFragment) {
        injectVehicleAllFragment(vehicleAllFragment);
    }

    /**
     * Calls the factory on each call without caching, then returns the fragment it was given.
     */
    private VehicleAllFragment injectVehicleAllFragment(VehicleAllFragment instance) {
        VehicleAllFragment_MembersInjector.injectMVehicleAllPresenter(instance, VehicleAllModule_ProvideVehicleAllPresenterFactory.provideVehicleAllPresenter(vehicleAllModule));
        return instance;
    }

    public static final class Builder {
        private VehicleAllModule vehicleAllModule;

        private Builder() {
        }

        public Builder vehicleAllModule(VehicleAllModule vehicleAllModule) {
            // Throws on null, and the last module set wins when this is called repeatedly.
            this.vehicleAllModule = Preconditions.checkNotNull(vehicleAllModule);
            return this;
        }

        public VehicleAllComponent build() {
            // Keeps the default on the builder, so a second build() shares this module.
            if (vehicleAllModule == null) {
                this.vehicleAllModule = new VehicleAllModule();
            }
            return new DaggerVehicleAllComponent(vehicleAllModule);
        }
    }
}
