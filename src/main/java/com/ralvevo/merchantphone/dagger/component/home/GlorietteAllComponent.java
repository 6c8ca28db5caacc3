package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.GlorietteAllModule;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteAllFragment;

import dagger.Component;

/**
 * Dagger generates DaggerGlorietteAllComponent from this interface using GlorietteAllModule's providers.
 */
@Component(modules = GlorietteAllModule.class)
public interface GlorietteAllComponent {
    /**
     * Sets GlorietteAllFragment's injected members; they stay unset until this call.
     */
    void inject(GlorietteAllFragment glorietteAllFragment);
}
