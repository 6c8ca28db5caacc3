/*
 * Declares the injection entry point for StartupActivity, backed by StartupModule and implemented
 * by DaggerStartupComponent.
 */
package com.ralvevo.merchantphone.dagger.component;

import com.ralvevo.merchantphone.dagger.module.StartupModule;
import com.ralvevo.merchantphone.view.StartupActivity;

import dagger.Component;

@Component(modules = StartupModule.class)
public interface StartupComponent {
    void inject(StartupActivity startupActivity);
}
