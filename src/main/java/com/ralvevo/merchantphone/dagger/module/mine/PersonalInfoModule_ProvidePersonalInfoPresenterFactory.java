/*
 * Lets Dagger get PersonalInfoPresenter objects through the Factory interface. The instance method
 * get() and the static providePersonalInfoPresenter both lead to the held PersonalInfoModule's
 * @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.PersonalInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalInfoModule_ProvidePersonalInfoPresenterFactory implements Factory<PersonalInfoPresenter> {

  /**
   * Fixed at construction; every get() uses this same module.
   */
  private final PersonalInfoModule module;

  public PersonalInfoModule_ProvidePersonalInfoPresenterFactory(PersonalInfoModule module) {
    this.module = module;
  }

  @Override
  public PersonalInfoPresenter get() {
    // Nothing is cached, so each call asks the module for a presenter again.
    return providePersonalInfoPresenter(module);
  }

  public static PersonalInfoModule_ProvidePersonalInfoPresenterFactory create(PersonalInfoModule module) {
    return new PersonalInfoModule_ProvidePersonalInfoPresenterFactory(module);
  }

  public static PersonalInfoPresenter providePersonalInfoPresenter(PersonalInfoModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of passing it on.
    return Preconditions.checkNotNull(instance.providePersonalInfoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
