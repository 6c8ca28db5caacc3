package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.FindPassPresenter;

import dagger.Provides;

@dagger.Module
public class FindPassModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    FindPassPresenter provideFindPassPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new FindPassPresenter();
    }
}
