/*
 * Declares the single injection method that DaggerSwitchAccountComponent implements; the activity
 * passes itself in to receive a presenter built from SwitchAccountModule.
 */
package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.SwitchAccountModule;
import com.ralvevo.merchantphone.view.mine.activity.SwitchAccountActivity;

import dagger.Component;

/**
 * Dagger generates DaggerSwitchAccountComponent from this interface using SwitchAccountModule's providers.
 */
@Component(modules = SwitchAccountModule.class)
public interface SwitchAccountComponent {
    void inject(SwitchAccountActivity switchAccountActivity);
}
