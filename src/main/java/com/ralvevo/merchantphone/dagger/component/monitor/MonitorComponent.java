package com.ralvevo.merchantphone.dagger.component.monitor;

import com.ralvevo.merchantphone.dagger.module.monitor.MonitorModule;
import com.ralvevo.merchantphone.view.monitor.MonitorFragment;

import dagger.Component;

/**
 * Dagger generates DaggerMonitorComponent from this interface using MonitorModule's providers.
 */
@Component(modules = MonitorModule.class)
public interface MonitorComponent {
    /**
     * Fills MonitorFragment's presenter field; call it before the fragment uses the presenter.
     */
    void inject(MonitorFragment monitorFragment);
}
