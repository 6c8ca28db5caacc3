/*
 * Wires a presenter into VehicleRepairFragment: Builder collects or defaults the module, build()
 * fixes it in the component, and each inject call runs the module's provider through the generated
 * factory and hands the result to the fragment's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleRepairModule;
import com.ralvevo.merchantphone.dagger.module.home.VehicleRepairModule_ProvideVehicleRepairPresenterFactory;
import com.ralvevo.merchantphone.view.home.fragment.VehicleRepairFragment;
import com.ralvevo.merchantphone.view.home.fragment.VehicleRepairFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds VehicleRepairFragment's presenter from one VehicleRepairModule held for the component's lifetime.
 */
public final class DaggerVehicleRepairComponent implements VehicleRepairComponent {
    /**
     * Never null once built, because build() supplies a default module when none was given.
     */
    private final VehicleRepairModule vehicleRepairModule;

    private DaggerVehicleRepairComponent(VehicleRepairModule vehicleRepairModuleParam) {
        this.vehicleRepairModule = vehicleRepairModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static VehicleRepairComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(VehicleRepairFragment vehicleRepairFragment) {
        injectVehicleRepairFragment(vehicleRepairFragment);
    }

    private VehicleRepairFragment injectVehicleRepairFragment(VehicleRepairFragment instance) {
        // The component caches no presenter, so injecting two fragments runs the provider twice.
        VehicleRepairFragment_MembersInjector.injectMVehicleRepairPresenter(instance, VehicleRepairModule_ProvideVehicleRepairPresenterFactory.provideVehicleRepairPresenter(vehicleRepairModule));
        return instance;
    }

    public static final class Builder {
        private VehicleRepairModule vehicleRepairModule;

        private Builder() {
        }

        public Builder vehicleRepairModule(VehicleRepairModule vehicleRepairModule) {
            // A null module fails here at once; calling this twice keeps only the last one.
            this.vehicleRepairModule = Preconditions.checkNotNull(vehicleRepairModule);
            return this;
        }

        public VehicleRepairComponent build() {
            if (vehicleRepairModule == null) {
                // The default stays on the builder, so a second build() reuses this same module.
                this.vehicleRepairModule = new VehicleRepairModule();
            }
            return new DaggerVehicleRepairComponent(vehicleRepairModule);
        }
    }
}
