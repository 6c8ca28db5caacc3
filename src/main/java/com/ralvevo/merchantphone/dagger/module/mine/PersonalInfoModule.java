package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.PersonalInfoPresenter;

import dagger.Provides;

@dagger.Module
public class PersonalInfoModule {
    @Provides
    PersonalInfoPresenter providePersonalInfoPresenter() {
        // Unscoped, so each injection gets a new presenter.
        return new PersonalInfoPresenter();
    }
}
