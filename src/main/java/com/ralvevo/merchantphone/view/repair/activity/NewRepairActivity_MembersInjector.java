/*
 * Dagger members injector for NewRepairActivity: it holds a Provider of NewRepairPresenter, and
 * injectMembers gets a presenter from it and assigns it to the activity's mNewRepairPresenter
 * field. The static injectMNewRepairPresenter performs that assignment, which is why the field is
 * package-visible rather than private.
 */
package com.ralvevo.merchantphone.view.repair.activity;

import com.ralvevo.merchantphone.view.repair.presenter.NewRepairPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewRepairActivity_MembersInjector implements MembersInjector<NewRepairActivity> {
    private final Provider<NewRepairPresenter> mNewRepairPresenterProvider;

    public NewRepairActivity_MembersInjector(Provider<NewRepairPresenter> mNewRepairPresenterProvider) {
        this.mNewRepairPresenterProvider = mNewRepairPresenterProvider;
    }

    public static MembersInjector<NewRepairActivity> create(Provider<NewRepairPresenter> mNewRepairPresenterProvider) {
        return new NewRepairActivity_MembersInjector(mNewRepairPresenterProvider);
    }

    @Override
    public void injectMembers(NewRepairActivity instance) {
        // get() is called once per injection; whether the presenter is new or shared depends on
        // the provider.
        injectMNewRepairPresenter(instance, mNewRepairPresenterProvider.get());
    }

    public static void injectMNewRepairPresenter(NewRepairActivity instance, NewRepairPresenter mNewRepairPresenter) {
        instance.mNewRepairPresenter = mNewRepairPresenter;
    }
}
