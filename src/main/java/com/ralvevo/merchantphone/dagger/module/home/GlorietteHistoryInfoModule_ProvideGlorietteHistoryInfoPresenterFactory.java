/*
 * Lets Dagger get GlorietteHistoryInfoPresenter objects through the Factory interface. get()
 * delegates to the static provideGlorietteHistoryInfoPresenter, which calls the held
 * GlorietteHistoryInfoModule's @Provides method and checks the result.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteHistoryInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlorietteHistoryInfoModule_ProvideGlorietteHistoryInfoPresenterFactory implements Factory<GlorietteHistoryInfoPresenter> {

  /**
   * Set once in the constructor and shared by every get() call.
   */
  private final GlorietteHistoryInfoModule module;

  public GlorietteHistoryInfoModule_ProvideGlorietteHistoryInfoPresenterFactory(GlorietteHistoryInfoModule module) {
    this.module = module;
  }

  @Override
  public GlorietteHistoryInfoPresenter get() {
    // No instance is cached, so each call goes back to the module.
    return provideGlorietteHistoryInfoPresenter(module);
  }

  public static GlorietteHistoryInfoModule_ProvideGlorietteHistoryInfoPresenterFactory create(GlorietteHistoryInfoModule module) {
    return new GlorietteHistoryInfoModule_ProvideGlorietteHistoryInfoPresenterFactory(module);
  }

  public static GlorietteHistoryInfoPresenter provideGlorietteHistoryInfoPresenter(GlorietteHistoryInfoModule instance) {
    // If the module method returns null, checkNotNull throws NullPointerException with the given
    // message instead of passing it on.
    return Preconditions.checkNotNull(instance.provideGlorietteHistoryInfoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
