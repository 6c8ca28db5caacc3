package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.SettingsModule;
import com.ralvevo.merchantphone.view.mine.activity.SettingsActivity;

import dagger.Component;

/**
 * Dagger generates DaggerSettingsComponent from this interface using SettingsModule's providers.
 */
@Component(modules = SettingsModule.class)
public interface SettingsComponent {
    /**
     * Sets SettingsActivity's injectable members; call it before the activity touches them.
     */
    void inject(SettingsActivity settingsActivity);
}
