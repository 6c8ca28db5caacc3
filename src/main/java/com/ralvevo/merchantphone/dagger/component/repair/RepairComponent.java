package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.RepairModule;
import com.ralvevo.merchantphone.view.repair.RepairFragment;

import dagger.Component;

/**
 * Dagger generates DaggerRepairComponent from this interface using RepairModule's providers.
 */
@Component(modules = RepairModule.class)
public interface RepairComponent {
    /**
     * Fills RepairFragment's presenter field; call it before the fragment uses the presenter.
     */
    void inject(RepairFragment repairFragment);
}
