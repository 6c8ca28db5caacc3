/*
 * Lets Dagger get FindPassPresenter objects through the Factory interface. get() and the static
 * provideFindPassPresenter both pass through to the held FindPassModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.FindPassPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindPassModule_ProvideFindPassPresenterFactory implements Factory<FindPassPresenter> {

  /**
   * Set once in the constructor and read on every get().
   */
  private final FindPassModule module;

  public FindPassModule_ProvideFindPassPresenterFactory(FindPassModule module) {
    this.module = module;
  }

  @Override
  public FindPassPresenter get() {
    // Nothing is cached, so each call asks the module again.
    return provideFindPassPresenter(module);
  }

  public static FindPassModule_ProvideFindPassPresenterFactory create(FindPassModule module) {
    return new FindPassModule_ProvideFindPassPresenterFactory(module);
  }

  public static FindPassPresenter provideFindPassPresenter(FindPassModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFindPassPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
