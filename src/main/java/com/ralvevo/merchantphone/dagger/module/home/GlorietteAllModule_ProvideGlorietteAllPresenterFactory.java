/*
 * Lets Dagger get GlorietteAllPresenter objects through the Factory interface. The instance method
 * get() and the static provideGlorietteAllPresenter both lead to the held GlorietteAllModule's
 * @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteAllPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlorietteAllModule_ProvideGlorietteAllPresenterFactory implements Factory<GlorietteAllPresenter> {

  private final GlorietteAllModule module;

  public GlorietteAllModule_ProvideGlorietteAllPresenterFactory(GlorietteAllModule module) {
    this.module = module;
  }

  @Override
  public GlorietteAllPresenter get() {
    // Nothing is cached, so each call asks the module for a presenter again.
    return provideGlorietteAllPresenter(module);
  }

  public static GlorietteAllModule_ProvideGlorietteAllPresenterFactory create(GlorietteAllModule module) {
    return new GlorietteAllModule_ProvideGlorietteAllPresenterFactory(module);
  }

  public static GlorietteAllPresenter provideGlorietteAllPresenter(GlorietteAllModule instance) {
    // A null from the module stops here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGlorietteAllPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
