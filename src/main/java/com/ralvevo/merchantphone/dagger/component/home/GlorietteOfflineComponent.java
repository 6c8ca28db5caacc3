/*
 * Has a single entry point that injects an already created GlorietteOfflineFragment; nothing else
 * is exposed.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteOfflineModule;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteOfflineFragment;

import dagger.Component;

/**
 * Dagger generates DaggerGlorietteOfflineComponent from this interface using GlorietteOfflineModule's providers.
 */
@Component(modules = GlorietteOfflineModule.class)
public interface GlorietteOfflineComponent {
    void inject(GlorietteOfflineFragment glorietteOfflineFragment);
}
