package com.ralvevo.merchantphone.dagger.module.monitor;

import com.ralvevo.merchantphone.view.monitor.MonitorPresenter;

import dagger.Provides;

/**
 * Each MonitorPresenter it supplies is a fresh one.
 */
@dagger.Module
public class MonitorModule {
    @Provides
    MonitorPresenter provideMonitorPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new MonitorPresenter();
    }
}
