/*
 * Gives callers a single operation: member injection into an existing MessageCenterActivity.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.MessageCenterModule;
import com.ralvevo.merchantphone.view.home.activity.MessageCenterActivity;

import dagger.Component;

/**
 * Dagger generates DaggerMessageCenterComponent from this interface using MessageCenterModule's providers.
 */
@Component(modules = MessageCenterModule.class)
public interface MessageCenterComponent {
    void inject(MessageCenterActivity messageCenterActivity);
}
