package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.MessageDetailPresenter;

import dagger.Provides;

@dagger.Module
public class MessageDetailModule {
    @Provides
    MessageDetailPresenter provideMessageDetailPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new MessageDetailPresenter();
    }
}
