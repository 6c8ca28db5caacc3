package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.MessageCenterPresenter;

import dagger.Provides;

@dagger.Module
public class MessageCenterModule {
    @Provides
    MessageCenterPresenter provideMessageCenterPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new MessageCenterPresenter();
    }
}
