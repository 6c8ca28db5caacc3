/*
 * Offers callers only member injection into GlorietteMonitorActivity; no method returns an object
 * directly.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteMonitorModule;
import com.ralvevo.merchantphone.view.home.activity.GlorietteMonitorActivity;

import dagger.Component;

/**
 * Dagger generates DaggerGlorietteMonitorComponent from this interface using GlorietteMonitorModule's providers.
 */
@Component(modules = GlorietteMonitorModule.class)
public interface GlorietteMonitorComponent {
    void inject(GlorietteMonitorActivity glorietteMonitorActivity);
}
