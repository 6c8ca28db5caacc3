package com.ralvevo.merchantphone.dagger.module;

import com.ralvevo.merchantphone.view.SearchPresenter;

import dagger.Provides;

@dagger.Module
public class SearchModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    SearchPresenter provideSearchPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new SearchPresenter();
    }
}
