package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.ResetPassModule;
import com.ralvevo.merchantphone.view.mine.activity.ResetPassActivity;

import dagger.Component;

/**
 * Dagger generates DaggerResetPassComponent from this interface using ResetPassModule's providers.
 */
@Component(modules = ResetPassModule.class)
public interface ResetPassComponent {
    /**
     * Sets ResetPassActivity's injectable members; call it before the activity touches them.
     */
    void inject(ResetPassActivity resetPassActivity);
}
