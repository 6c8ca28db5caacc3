/*
 * Fills PersonalInfoActivity's injected presenter field. The instance keeps a Provider for the
 * presenter; injectMembers takes one value from it and passes it to the static helper, which
 * writes the package-visible field directly, so the helper can also be called on its own with a
 * ready presenter.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import com.ralvevo.merchantphone.view.mine.presenter.PersonalInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoActivity_MembersInjector implements MembersInjector<PersonalInfoActivity> {
  private final Provider<PersonalInfoPresenter> mPersonalInfoPresenterProvider;

  public PersonalInfoActivity_MembersInjector(
      Provider<PersonalInfoPresenter> mPersonalInfoPresenterProvider) {
    this.mPersonalInfoPresenterProvider = mPersonalInfoPresenterProvider;
  }

  public static MembersInjector<PersonalInfoActivity> create(
      Provider<PersonalInfoPresenter> mPersonalInfoPresenterProvider) {
    return new PersonalInfoActivity_MembersInjector(mPersonalInfoPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalInfoActivity instance) {
    // One get() per call, so each activity that is injected receives whatever instance the
    // provider supplies at that moment.
    injectMPersonalInfoPresenter(instance, mPersonalInfoPresenterProvider.get());
  }

  public static void injectMPersonalInfoPresenter(
      PersonalInfoActivity instance, PersonalInfoPresenter mPersonalInfoPresenter) {
    instance.mPersonalInfoPresenter = mPersonalInfoPresenter;
  }
}
