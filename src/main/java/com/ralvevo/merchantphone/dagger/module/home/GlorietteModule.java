package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GloriettePresenter;

import dagger.Provides;

@dagger.Module
public class GlorietteModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    GloriettePresenter provideGloriettePresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new GloriettePresenter();
    }
}
