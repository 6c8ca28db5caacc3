package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.ChangeNameModule;
import com.ralvevo.merchantphone.view.mine.activity.ChangeNameActivity;

import dagger.Component;

/**
 * Dagger generates DaggerChangeNameComponent from this interface using ChangeNameModule's providers.
 */
@Component(modules = ChangeNameModule.class)
public interface ChangeNameComponent {
    /**
     * Sets ChangeNameActivity's injected members; they stay unset until this call.
     */
    void inject(ChangeNameActivity changeNameActivity);
}
