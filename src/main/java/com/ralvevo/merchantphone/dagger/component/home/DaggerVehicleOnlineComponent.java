/*
 * Sets the presenter on VehicleOnlineFragment. The Builder supplies a VehicleOnlineModule, or
 * build() creates a default one, and the component keeps that module. Every inject() call asks the
 * module's factory for a presenter and passes it to the fragment's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleOnlineModule;
import com.ralvevo.merchantphone.dagger.module.home.VehicleOnlineModule_ProvideVehicleOnlinePresenterFactory;
import com.ralvevo.merchantphone.view.home.fragment.VehicleOnlineFragment;
import com.ralvevo.merchantphone.view.home.fragment.VehicleOnlineFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds VehicleOnlineFragment's presenter from one VehicleOnlineModule held for the component's lifetime.
 */
public final class DaggerVehicleOnlineComponent implements VehicleOnlineComponent {
    /**
     * Final and non-null, so a different module means building a new component.
     */
    private final VehicleOnlineModule vehicleOnlineModule;

    private DaggerVehicleOnlineComponent(VehicleOnlineModule vehicleOnlineModuleParam) {
        this.vehicleOnlineModule = vehicleOnlineModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build() when no module is set.
     */
    public static VehicleOnlineComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(VehicleOnlineFragment vehicleOnlineFragment) {
        injectVehicleOnlineFragment(vehicleOnlineFragment);
    }

    /**
     * No caching here: each call invokes the factory, then returns the fragment unchanged apart
     * from its presenter.
     */
    private VehicleOnlineFragment injectVehicleOnlineFragment(VehicleOnlineFragment instance) {
        VehicleOnlineFragment_MembersInjector.injectMVehicleOnlinePresenter(instance, VehicleOnlineModule_ProvideVehicleOnlinePresenterFactory.provideVehicleOnlinePresenter(vehicleOnlineModule));
        return instance;
    }

    public static final class Builder {
        private VehicleOnlineModule vehicleOnlineModule;

        private Builder() {
        }

        public Builder vehicleOnlineModule(VehicleOnlineModule vehicleOnlineModule) {
            // Null triggers an exception right away; the last non-null module set is the one used.
            this.vehicleOnlineModule = Preconditions.checkNotNull(vehicleOnlineModule);
            return this;
        }

        public VehicleOnlineComponent build() {
            // Writes the default into the builder, so a second build() yields another component
            // over this same module.
            if (vehicleOnlineModule == null) {
                this.vehicleOnlineModule = new VehicleOnlineModule();
            }
            return new DaggerVehicleOnlineComponent(vehicleOnlineModule);
        }
    }
}
