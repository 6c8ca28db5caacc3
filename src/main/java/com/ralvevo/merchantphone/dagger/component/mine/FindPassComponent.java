package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.FindPassModule;
import com.ralvevo.merchantphone.view.mine.activity.FindPassActivity;

import dagger.Component;

/**
 * Dagger generates DaggerFindPassComponent from this interface using FindPassModule's providers.
 */
@Component(modules = FindPassModule.class)
public interface FindPassComponent {
    /**
     * Sets FindPassActivity's injectable members; call it before the activity touches them.
     */
    void inject(FindPassActivity findPassActivity);
}
