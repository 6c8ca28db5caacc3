/*
 * Exposes one members-injection entry point for GlorietteHistoryInfoActivity and no provision
 * methods.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteHistoryInfoModule;
import com.ralvevo.merchantphone.view.home.activity.GlorietteHistoryInfoActivity;

import dagger.Component;

/**
 * Dagger generates DaggerGlorietteHistoryInfoComponent from this interface using GlorietteHistoryInfoModule's providers.
 */
@Component(modules = GlorietteHistoryInfoModule.class)
public interface GlorietteHistoryInfoComponent {
    void inject(GlorietteHistoryInfoActivity glorietteHistoryInfoActivity);
}
