package com.ralvevo.merchantphone.dagger.component.repair;

import com.ralvevo.merchantphone.dagger.module.repair.NewRepairModule;
import com.ralvevo.merchantphone.view.repair.activity.NewRepairActivity;

import dagger.Component;

/**
 * Dagger generates DaggerNewRepairComponent from this interface using NewRepairModule's providers.
 */
@Component(modules = NewRepairModule.class)
public interface NewRepairComponent {
    /**
     * Sets NewRepairActivity's presenter field; call it before the activity uses the presenter.
     */
    void inject(NewRepairActivity newRepairActivity);
}
