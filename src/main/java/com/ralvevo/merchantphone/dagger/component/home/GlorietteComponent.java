package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteModule;
import com.ralvevo.merchantphone.view.home.activity.GlorietteActivity;

import dagger.Component;

/**
 * Dagger generates DaggerGlorietteComponent from this interface using GlorietteModule's providers.
 */
@Component(modules = GlorietteModule.class)
public interface GlorietteComponent {
    /**
     * Sets GlorietteActivity's injected members; they remain unset until this runs.
     */
    void inject(GlorietteActivity glorietteActivity);
}
