package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.PersonalInfoModule;
import com.ralvevo.merchantphone.view.mine.activity.PersonalInfoActivity;

import dagger.Component;

/**
 * Dagger generates DaggerPersonalInfoComponent from this interface using PersonalInfoModule's providers.
 */
@Component(modules = PersonalInfoModule.class)
public interface PersonalInfoComponent {
    /**
     * Sets PersonalInfoActivity's injectable members; call it before the activity touches them.
     */
    void inject(PersonalInfoActivity personalInfoActivity);
}
