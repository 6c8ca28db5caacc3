/*
 * Provides VehicleHistoryInfoActivity with a presenter. The Builder settles the
 * VehicleHistoryInfoModule, using a new default in build() when none was given. The component then
 * holds that module for its lifetime. Each inject() call routes the module through its factory and
 * sets the resulting presenter on the activity via the members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleHistoryInfoModule;
import com.ralvevo.merchantphone.dagger.module.home.VehicleHistoryInfoModule_ProvideVehicleHistoryInfoPresenterFactory;
import com.ralvevo.merchantphone.view.home.activity.VehicleHistoryInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleHistoryInfoActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds VehicleHistoryInfoActivity's presenter from one VehicleHistoryInfoModule held for the component's lifetime.
 */
public final class DaggerVehicleHistoryInfoComponent implements VehicleHistoryInfoComponent {
    /**
     * Set once in the constructor and shared by all injections this component performs.
     */
    private final VehicleHistoryInfoModule vehicleHistoryInfoModule;

    private DaggerVehicleHistoryInfoComponent(VehicleHistoryInfoModule vehicleHistoryInfoModuleParam) {
        this.vehicleHistoryInfoModule = vehicleHistoryInfoModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build() with no module set, so a default VehicleHistoryInfoModule
     * backs the component.
     */
    public static VehicleHistoryInfoComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(VehicleHistoryInfoActivity vehicleHistoryInfoActivity) {
        injectVehicleHistoryInfoActivity(vehicleHistoryInfoActivity);
    }

    /**
     * Gets a presenter from the factory on every call, so injecting the activity again replaces
     * its presenter with whatever the provider returns that time.
     */
    private VehicleHistoryInfoActivity injectVehicleHistoryInfoActivity(VehicleHistoryInfoActivity instance) {
        VehicleHistoryInfoActivity_MembersInjector.injectMVehicleHistoryInfoPresenter(instance, VehicleHistoryInfoModule_ProvideVehicleHistoryInfoPresenterFactory.provideVehicleHistoryInfoPresenter(vehicleHistoryInfoModule));
        return instance;
    }

    public static final class Builder {
        private VehicleHistoryInfoModule vehicleHistoryInfoModule;

        private Builder() {
        }

        public Builder vehicleHistoryInfoModule(VehicleHistoryInfoModule vehicleHistoryInfoModule) {
            // checkNotNull throws on null, so the builder's field stays null only while this
            // setter has not been called.
            this.vehicleHistoryInfoModule = Preconditions.checkNotNull(vehicleHistoryInfoModule);
            return this;
        }

        public VehicleHistoryInfoComponent build() {
            // The created default stays in the builder, so calling build() twice gives two
            // components over one module.
            if (vehicleHistoryInfoModule == null) {
                this.vehicleHistoryInfoModule = new VehicleHistoryInfoModule();
            }
            return new DaggerVehicleHistoryInfoComponent(vehicleHistoryInfoModule);
        }
    }
}
