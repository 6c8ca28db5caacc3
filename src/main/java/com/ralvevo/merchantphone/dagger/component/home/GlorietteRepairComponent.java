/*
 * Declares only an injection method for GlorietteRepairFragment, so callers cannot fetch anything
 * from the component directly.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteRepairModule;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteRepairFragment;

import dagger.Component;

/**
 * Dagger generates DaggerGlorietteRepairComponent from this interface using GlorietteRepairModule's providers.
 */
@Component(modules = GlorietteRepairModule.class)
public interface GlorietteRepairComponent {
    void inject(GlorietteRepairFragment glorietteRepairFragment);
}
