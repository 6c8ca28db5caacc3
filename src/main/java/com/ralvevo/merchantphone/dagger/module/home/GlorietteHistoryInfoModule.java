package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteHistoryInfoPresenter;

import dagger.Provides;

@dagger.Module
public class GlorietteHistoryInfoModule {
    @Provides
    GlorietteHistoryInfoPresenter provideGlorietteHistoryInfoPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new GlorietteHistoryInfoPresenter();
    }
}
