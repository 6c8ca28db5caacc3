/*
 * Declares the injection entry point for MainActivity, backed by MainModule and implemented by
 * DaggerMainComponent.
 */
package com.ralvevo.merchantphone.dagger.component;

import com.ralvevo.merchantphone.dagger.module.MainModule;
import com.ralvevo.merchantphone.view.MainActivity;

import dagger.Component;

@Component(modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity mainActivity);
}
