/*
 * Lets Dagger get GlorietteOnlinePresenter objects through the Factory interface. The instance
 * method get() and the static provideGlorietteOnlinePresenter both lead to the held
 * GlorietteOnlineModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteOnlinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlorietteOnlineModule_ProvideGlorietteOnlinePresenterFactory implements Factory<GlorietteOnlinePresenter> {

  /**
   * Fixed at construction; every get() uses this same module.
   */
  private final GlorietteOnlineModule module;

  public GlorietteOnlineModule_ProvideGlorietteOnlinePresenterFactory(GlorietteOnlineModule module) {
    this.module = module;
  }

  @Override
  public GlorietteOnlinePresenter get() {
    // Nothing is cached, so each call asks the module for a presenter again.
    return provideGlorietteOnlinePresenter(module);
  }

  public static GlorietteOnlineModule_ProvideGlorietteOnlinePresenterFactory create(GlorietteOnlineModule module) {
    return new GlorietteOnlineModule_ProvideGlorietteOnlinePresenterFactory(module);
  }

  public static GlorietteOnlinePresenter provideGlorietteOnlinePresenter(GlorietteOnlineModule instance) {
    // A null result from the module is stopped here: checkNotNull throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideGlorietteOnlinePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
