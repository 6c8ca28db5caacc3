/*
 * Connects RepairProgressDetailActivity to its presenter. builder() returns a Builder that accepts
 * an optional RepairProgressDetailModule, and build replaces a missing module with a new one
 * before passing it to the private constructor. The component then keeps that module unchanged.
 * Every inject call gets a presenter from the module's provider and delivers it through the
 * activity's generated members injector, keeping no reference to the presenter itself.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.RepairProgressDetailModule;
import com.ralvevo.merchantphone.dagger.module.repair.RepairProgressDetailModule_ProvideRepairProgressDetailPresenterFactory;
import com.ralvevo.merchantphone.view.repair.activity.RepairProgressDetailActivity;
import com.ralvevo.merchantphone.view.repair.activity.RepairProgressDetailActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds RepairProgressDetailActivity's presenter from one RepairProgressDetailModule held for the component's lifetime.
 */
public final class DaggerRepairProgressDetailComponent implements RepairProgressDetailComponent {
    /**
     * Final, so the component cannot switch modules; build a new component to use a different one.
     */
    private final RepairProgressDetailModule repairProgressDetailModule;

    private DaggerRepairProgressDetailComponent(RepairProgressDetailModule repairProgressDetailModuleParam) {
        this.repairProgressDetailModule = repairProgressDetailModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static RepairProgressDetailComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(RepairProgressDetailActivity repairProgressDetailActivity) {
        injectRepairProgressDetailActivity(repairProgressDetailActivity);
    }

    private RepairProgressDetailActivity injectRepairProgressDetailActivity(RepairProgressDetailActivity instance) {
        // If the provider throws, the injector is never reached and the activity gets no
        // presenter.
        RepairProgressDetailActivity_MembersInjector.injectMRepairProgressDetailPresenter(instance, RepairProgressDetailModule_ProvideRepairProgressDetailPresenterFactory.provideRepairProgressDetailPresenter(repairProgressDetailModule));
        return instance;
    }

    public static final class Builder {
        private RepairProgressDetailModule repairProgressDetailModule;

        private Builder() {
        }

        public Builder repairProgressDetailModule(RepairProgressDetailModule repairProgressDetailModule) {
            // Fails fast on null; skip this setter entirely to get the default module.
            this.repairProgressDetailModule = Preconditions.checkNotNull(repairProgressDetailModule);
            return this;
        }

        public RepairProgressDetailComponent build() {
            if (repairProgressDetailModule == null) {
                this.repairProgressDetailModule = new RepairProgressDetailModule();
            }
            return new DaggerRepairProgressDetailComponent(repairProgressDetailModule);
        }
    }
}
