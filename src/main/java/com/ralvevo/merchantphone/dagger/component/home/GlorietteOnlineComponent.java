/*
 * One members-injection method is this component's whole interface, aimed at
 * GlorietteOnlineFragment.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteOnlineModule;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteOnlineFragment;

import dagger.Component;

/**
 * Dagger generates DaggerGlorietteOnlineComponent from this interface using GlorietteOnlineModule's providers.
 */
@Component(modules = GlorietteOnlineModule.class)
public interface GlorietteOnlineComponent {
    void inject(GlorietteOnlineFragment glorietteOnlineFragment);
}
