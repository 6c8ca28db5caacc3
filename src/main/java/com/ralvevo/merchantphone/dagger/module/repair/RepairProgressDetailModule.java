package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.RepairProgressDetailPresenter;

import dagger.Provides;

/**
 * One new RepairProgressDetailPresenter per injection; none is shared.
 */
@dagger.Module
public class RepairProgressDetailModule {
    @Provides
    RepairProgressDetailPresenter provideRepairProgressDetailPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new RepairProgressDetailPresenter();
    }
}
