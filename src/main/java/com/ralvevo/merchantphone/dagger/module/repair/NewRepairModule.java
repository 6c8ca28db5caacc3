package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.NewRepairPresenter;

import dagger.Provides;

/**
 * Each NewRepairPresenter it supplies is a fresh one.
 */
@dagger.Module
public class NewRepairModule {
    @Provides
    NewRepairPresenter provideNewRepairPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new NewRepairPresenter();
    }
}
