package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.MinePresenter;

import dagger.Provides;

@dagger.Module
public class MineModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    MinePresenter provideMinePresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new MinePresenter();
    }
}
