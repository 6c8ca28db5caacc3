/*
 * Lets Dagger get GlorietteOfflinePresenter objects through the Factory interface. The instance
 * method get() delegates to the static provideGlorietteOfflinePresenter, which calls the held
 * GlorietteOfflineModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteOfflinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlorietteOfflineModule_ProvideGlorietteOfflinePresenterFactory implements Factory<GlorietteOfflinePresenter> {

  /**
   * Set once by the constructor and read on every get().
   */
  private final GlorietteOfflineModule module;

  public GlorietteOfflineModule_ProvideGlorietteOfflinePresenterFactory(GlorietteOfflineModule module) {
    this.module = module;
  }

  @Override
  public GlorietteOfflinePresenter get() {
    // No result is kept, so each call goes back to the module.
    return provideGlorietteOfflinePresenter(module);
  }

  public static GlorietteOfflineModule_ProvideGlorietteOfflinePresenterFactory create(GlorietteOfflineModule module) {
    return new GlorietteOfflineModule_ProvideGlorietteOfflinePresenterFactory(module);
  }

  public static GlorietteOfflinePresenter provideGlorietteOfflinePresenter(GlorietteOfflineModule instance) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideGlorietteOfflinePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
