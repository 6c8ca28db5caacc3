/*
 * Injects VehicleOfflineFragment's presenter. One VehicleOfflineModule, passed to the Builder or
 * made by default in build(), is held by the component. Each inject() call gets a presenter
 * through that module's factory and hands it to the fragment's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.VehicleOfflineModule;
import com.ralvevo.merchantphone.dagger.module.home.VehicleOfflineModule_ProvideVehicleOfflinePresenterFactory;
import com.ralvevo.merchantphone.view.home.fragment.VehicleOfflineFragment;
import com.ralvevo.merchantphone.view.home.fragment.VehicleOfflineFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds VehicleOfflineFragment's presenter from one VehicleOfflineModule held for the component's lifetime.
 */
public final class DaggerVehicleOfflineComponent implements VehicleOfflineComponent {
    /**
     * The only state held here; it is set once and read by each injection.
     */
    private final VehicleOfflineModule vehicleOfflineModule;

    private DaggerVehicleOfflineComponent(VehicleOfflineModule vehicleOfflineModuleParam) {
        this.vehicleOfflineModule = vehicleOfflineModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut that creates the component with a default VehicleOfflineModule.
     */
    public static VehicleOfflineComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(VehicleOfflineFragment vehicleOfflineFragment) {
        injectVehicleOfflineFragment(vehicleOfflineFragment);
    }

    /**
     * Calls the provider again each time, so two fragments injected by this component each trigger
     * their own provider call.
     */
    private VehicleOfflineFragment injectVehicleOfflineFragment(VehicleOfflineFragment instance) {
        VehicleOfflineFragment_MembersInjector.injectMVehicleOfflinePresenter(instance, VehicleOfflineModule_ProvideVehicleOfflinePresenterFactory.provideVehicleOfflinePresenter(vehicleOfflineModule));
        return instance;
    }

    public static final class Builder {
        private VehicleOfflineModule vehicleOfflineModule;

        private Builder() {
        }

        public Builder vehicleOfflineModule(VehicleOfflineModule vehicleOfflineModule) {
            // Throws on null, so a chosen module can't be reset to the default through this
            // setter.
            this.vehicleOfflineModule = Preconditions.checkNotNull(vehicleOfflineModule);
            return this;
        }

        public VehicleOfflineComponent build() {
            // The default is kept in the builder, so a repeated build() reuses it instead of
            // creating another.
            if (vehicleOfflineModule == null) {
                this.vehicleOfflineModule = new VehicleOfflineModule();
            }
            return new DaggerVehicleOfflineComponent(vehicleOfflineModule);
        }
    }
}
