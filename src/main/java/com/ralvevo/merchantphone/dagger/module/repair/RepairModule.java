package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.RepairPresenter;

import dagger.Provides;

/**
 * Each RepairPresenter it supplies is a fresh one.
 */
@dagger.Module
public class RepairModule {
    @Provides
    RepairPresenter provideRepairPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new RepairPresenter();
    }
}
