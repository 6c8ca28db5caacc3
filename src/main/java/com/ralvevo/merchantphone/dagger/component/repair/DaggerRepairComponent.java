/*
 * Gives RepairFragment its presenter. The component is built only through its Builder, which uses
 * a RepairModule supplied by the caller or a default instance, and keeps that module for the
 * component's life. inject routes to a private helper that calls the module's provider and then
 * the fragment's generated members injector.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.RepairModule;
import com.ralvevo.merchantphone.dagger.module.repair.RepairModule_ProvideRepairPresenterFactory;
import com.ralvevo.merchantphone.view.repair.RepairFragment;
import com.ralvevo.merchantphone.view.repair.RepairFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds RepairFragment's presenter from one RepairModule held for the component's lifetime.
 */
public final class DaggerRepairComponent implements RepairComponent {
    private final RepairModule repairModule;

    private DaggerRepairComponent(RepairModule repairModuleParam) {
        this.repairModule = repairModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static RepairComponent create() {
        // Equivalent to builder().build() with no module, so a default RepairModule is used.
        return new Builder().build();
    }

    @Override
    public void inject(RepairFragment repairFragment) {
        injectRepairFragment(repairFragment);
    }

    private RepairFragment injectRepairFragment(RepairFragment instance) {
        // The provider is called again for each fragment injected.
        RepairFragment_MembersInjector.injectMRepairPresenter(instance, RepairModule_ProvideRepairPresenterFactory.provideRepairPresenter(repairModule));
        return instance;
    }

    public static final class Builder {
        private RepairModule repairModule;

        private Builder() {
        }

        public Builder repairModule(RepairModule repairModule) {
            // Null raises a NullPointerException here instead of reaching build.
            this.repairModule = Preconditions.checkNotNull(repairModule);
            return this;
        }

        public RepairComponent build() {
            if (repairModule == null) {
                this.repairModule = new RepairModule();
            }
            return new DaggerRepairComponent(repairModule);
        }
    }
}
