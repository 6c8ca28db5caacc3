package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.FeedbackPresenter;

import dagger.Provides;

@dagger.Module
public class FeedbackModule {
    /**
     * Must never return null, since a null result fails injection with an exception.
     */
    @Provides
    FeedbackPresenter provideFeedbackPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new FeedbackPresenter();
    }
}
