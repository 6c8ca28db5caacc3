/*
 * Exposes member injection into GlorietteWarnFragment as its only operation, with no provision
 * methods.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteWarnModule;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteWarnFragment;

import dagger.Component;

/**
 * Dagger generates DaggerGlorietteWarnComponent from this interface using GlorietteWarnModule's providers.
 */
@Component(modules = GlorietteWarnModule.class)
public interface GlorietteWarnComponent {
    void inject(GlorietteWarnFragment glorietteWarnFragment);
}
