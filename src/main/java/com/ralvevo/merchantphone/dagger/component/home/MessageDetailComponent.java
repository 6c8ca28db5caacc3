/*
 * Declares only member injection for MessageDetailActivity; no provision methods are exposed.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.MessageDetailModule;
import com.ralvevo.merchantphone.view.home.activity.MessageDetailActivity;

import dagger.Component;

/**
 * Dagger generates DaggerMessageDetailComponent from this interface using MessageDetailModule's providers.
 */
@Component(modules = MessageDetailModule.class)
public interface MessageDetailComponent {
    void inject(MessageDetailActivity messageDetailActivity);
}
