package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.ChangePassModule;
import com.ralvevo.merchantphone.view.mine.activity.ChangePassActivity;

import dagger.Component;

/**
 * Dagger generates DaggerChangePassComponent from this interface using ChangePassModule's providers.
 */
@Component(modules = ChangePassModule.class)
public interface ChangePassComponent {
    /**
     * Sets ChangePassActivity's injected members; they stay unset until this call.
     */
    void inject(ChangePassActivity changePassActivity);
}
