/*
 * Declares the single injection method for RepairProgressDetailActivity.
 * DaggerRepairProgressDetailComponent implements it by fetching a presenter from
 * RepairProgressDetailModule's provider on every call, with no caching.
 */
package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.RepairProgressDetailModule;
import com.ralvevo.merchantphone.view.repair.activity.RepairProgressDetailActivity;

import dagger.Component;

/**
 * Dagger generates DaggerRepairProgressDetailComponent from this interface using RepairProgressDetailModule's providers.
 */
@Component(modules = RepairProgressDetailModule.class)
public interface RepairProgressDetailComponent {
    void inject(RepairProgressDetailActivity repairProgressDetailActivity);
}
