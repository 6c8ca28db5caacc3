/*
 * Gives Dagger a HomePresenter; the provider method has no scope, so each call builds a new
 * presenter.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.HomePresenter;

import dagger.Provides;

@dagger.Module
public class HomeModule {
    @Provides
    HomePresenter provideHomePresenter() {
        return new HomePresenter();
    }
}
