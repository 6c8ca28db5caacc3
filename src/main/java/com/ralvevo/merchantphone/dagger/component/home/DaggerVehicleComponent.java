/*
 * Gives VehicleActivity its presenter. The Builder fixes one VehicleModule, or build() makes a
 * default, and the component keeps it. Each inject() call then obtains a presenter from the
 * module's factory and hands it to the activity's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleModule;
import com.ralvevo.merchantphone.dagger.module.home.VehicleModule_ProvideVehiclePresenterFactory;
import com.ralvevo.merchantphone.view.home.activity.VehicleActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds VehicleActivity's presenter from one VehicleModule held for the component's lifetime.
 */
public final class DaggerVehicleComponent implements VehicleComponent {
    /**
     * The single module this component ever uses; it is non-null because build() supplies a
     * default.
     */
    private final VehicleModule vehicleModule;

    private DaggerVehicleComponent(VehicleModule vehicleModuleParam) {
        this.vehicleModule = vehicleModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static VehicleComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(VehicleActivity vehicleActivity) {
        injectVehicleActivity(vehicleActivity);
    }

    /**
     * Nothing is cached here, so every injection makes a new call to the provider.
     */
    private VehicleActivity injectVehicleActivity(VehicleActivity instance) {
        VehicleActivity_MembersInjector.injectMVehiclePresenter(instance, VehicleModule_ProvideVehiclePresenterFactory.provideVehiclePresenter(vehicleModule));
        return instance;
    }

    public static final class Builder {
        private VehicleModule vehicleModule;

        private Builder() {
        }

        public Builder vehicleModule(VehicleModule vehicleModule) {
            // Null fails here with an exception; the default applies only when this method is
            // skipped.
            this.vehicleModule = Preconditions.checkNotNull(vehicleModule);
            return this;
        }

        public VehicleComponent build() {
            // The default is written back to the builder, so further build() calls on it share the
            // same module.
            if (vehicleModule == null) {
                this.vehicleModule = new VehicleModule();
            }
            return new DaggerVehicleComponent(vehicleModule);
        }
    }
}
