/*
 * Supplies VehicleMonitorActivity with its presenter. The Builder picks a VehicleMonitorModule, or
 * build() makes a default one. The component stores it and, on every inject() call, asks the
 * module's factory for a presenter and passes it to the activity's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleMonitorModule;
import com.ralvevo.merchantphone.dagger.module.home.VehicleMonitorModule_ProvideVehicleMonitorPresenterFactory;
import com.ralvevo.merchantphone.view.home.activity.VehicleMonitorActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleMonitorActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds VehicleMonitorActivity's presenter from one VehicleMonitorModule held for the component's lifetime.
 */
public final class DaggerVehicleMonitorComponent implements VehicleMonitorComponent {
    /**
     * Never null and never replaced, so all injections read the same module.
     */
    private final VehicleMonitorModule vehicleMonitorModule;

    private DaggerVehicleMonitorComponent(VehicleMonitorModule vehicleMonitorModuleParam) {
        this.vehicleMonitorModule = vehicleMonitorModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds over a default VehicleMonitorModule, the same as builder().build().
     */
    public static VehicleMonitorComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(VehicleMonitorActivity vehicleMonitorActivity) {
        injectVehicleMonitorActivity(vehicleMonitorActivity);
    }

    /**
     * A new factory call per injection with no caching; inject() ignores the returned activity.
     */
    private VehicleMonitorActivity injectVehicleMonitorActivity(VehicleMonitorActivity instance) {
        VehicleMonitorActivity_MembersInjector.injectMVehicleMonitorPresenter(instance, VehicleMonitorModule_ProvideVehicleMonitorPresenterFactory.provideVehicleMonitorPresenter(vehicleMonitorModule));
        return instance;
    }

    public static final class Builder {
        private VehicleMonitorModule vehicleMonitorModule;

        private Builder() {
        }

        public Builder vehicleMonitorModule(VehicleMonitorModule vehicleMonitorModule) {
            // A null module raises an exception here rather than falling back to the default; a
            // later call overrides an earlier one.
            this.vehicleMonitorModule = Preconditions.checkNotNull(vehicleMonitorModule);
            return this;
        }

        public VehicleMonitorComponent build() {
            // Saves the default to the builder, so later build() calls share it.
            if (vehicleMonitorModule == null) {
                this.vehicleMonitorModule = new VehicleMonitorModule();
            }
            return new DaggerVehicleMonitorComponent(vehicleMonitorModule);
        }
    }
}
