/*
 * Declares a component built from HomeModule whose only method injects an existing HomeFragment.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.HomeModule;
import com.ralvevo.merchantphone.view.home.HomeFragment;

import dagger.Component;

@Component(modules = HomeModule.class)
public interface HomeComponent {
    void inject(HomeFragment homeFragment);
}
