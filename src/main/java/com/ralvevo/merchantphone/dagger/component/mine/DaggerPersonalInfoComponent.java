/*
 * Provides PersonalInfoActivity's presenter. A Builder takes the given PersonalInfoModule or
 * creates one when none is given, and build() fixes it in the component. Every inject asks the
 * generated factory for a presenter from that module and hands it to the members injector.
 */
package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.PersonalInfoModule;
import com.ralvevo.merchantphone.dagger.module.mine.PersonalInfoModule_ProvidePersonalInfoPresenterFactory;
import com.ralvevo.merchantphone.view.mine.activity.PersonalInfoActivity;
import com.ralvevo.merchantphone.view.mine.activity.PersonalInfoActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds PersonalInfoActivity's presenter from one PersonalInfoModule held for the component's lifetime.
 */
public final class DaggerPersonalInfoComponent implements PersonalInfoComponent {
    /**
     * Never null after build(), since a null setter argument throws and an unset one is replaced
     * by a default.
     */
    private final PersonalInfoModule personalInfoModule;

    private DaggerPersonalInfoComponent(PersonalInfoModule personalInfoModuleParam) {
        this.personalInfoModule = personalInfoModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static PersonalInfoComponent create() {
        // Equal to builder().build() with nothing set.
        return new Builder().build();
    }

    @Override
    public void inject(PersonalInfoActivity personalInfoActivity) {
        injectPersonalInfoActivity(personalInfoActivity);
    }

    private PersonalInfoActivity injectPersonalInfoActivity(PersonalInfoActivity instance) {
        // The factory is called anew each time, so the component keeps no presenter of its own.
        PersonalInfoActivity_MembersInjector.injectMPersonalInfoPresenter(instance, PersonalInfoModule_ProvidePersonalInfoPresenterFactory.providePersonalInfoPresenter(personalInfoModule));
        return instance;
    }

    public static final class Builder {
        private PersonalInfoModule personalInfoModule;

        private Builder() {
        }

        public Builder personalInfoModule(PersonalInfoModule personalInfoModule) {
            this.personalInfoModule = Preconditions.checkNotNull(personalInfoModule);
            return this;
        }

        public PersonalInfoComponent build() {
            if (personalInfoModule == null) {
                // Left on the builder afterwards, so two build() calls produce components that
                // share this module.
                this.personalInfoModule = new PersonalInfoModule();
            }
            return new DaggerPersonalInfoComponent(personalInfoModule);
        }
    }
}
