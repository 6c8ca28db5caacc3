/*
 * Lets Dagger get GlorietteWarnPresenter objects through the Factory interface. The instance
 * method get() and the static provideGlorietteWarnPresenter both lead to the held
 * GlorietteWarnModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteWarnPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlorietteWarnModule_ProvideGlorietteWarnPresenterFactory implements Factory<GlorietteWarnPresenter> {

  /**
   * Fixed at construction; every get() reads this same module.
   */
  private final GlorietteWarnModule module;

  public GlorietteWarnModule_ProvideGlorietteWarnPresenterFactory(GlorietteWarnModule module) {
    this.module = module;
  }

  @Override
  public GlorietteWarnPresenter get() {
    // Nothing is cached, so each call asks the module for a presenter again.
    return provideGlorietteWarnPresenter(module);
  }

  public static GlorietteWarnModule_ProvideGlorietteWarnPresenterFactory create(GlorietteWarnModule module) {
    return new GlorietteWarnModule_ProvideGlorietteWarnPresenterFactory(module);
  }

  public static GlorietteWarnPresenter provideGlorietteWarnPresenter(GlorietteWarnModule instance) {
    // A null from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGlorietteWarnPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
