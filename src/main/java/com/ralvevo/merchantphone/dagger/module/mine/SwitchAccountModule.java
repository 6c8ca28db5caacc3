package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.SwitchAccountPresenter;

import dagger.Provides;

/**
 * Gives each screen that injects it its own SwitchAccountPresenter.
 */
@dagger.Module
public class SwitchAccountModule {
    @Provides
    SwitchAccountPresenter provideSwitchAccountPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new SwitchAccountPresenter();
    }
}
