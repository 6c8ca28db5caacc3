/*
 * Lets Dagger get GloriettePresenter objects through the Factory interface. get() and the static
 * provideGloriettePresenter both pass through to the held GlorietteModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GloriettePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlorietteModule_ProvideGloriettePresenterFactory implements Factory<GloriettePresenter> {

  private final GlorietteModule module;

  public GlorietteModule_ProvideGloriettePresenterFactory(GlorietteModule module) {
    this.module = module;
  }

  @Override
  public GloriettePresenter get() {
    // No caching happens here, so each call reaches the module again.
    return provideGloriettePresenter(module);
  }

  public static GlorietteModule_ProvideGloriettePresenterFactory create(GlorietteModule module) {
    return new GlorietteModule_ProvideGloriettePresenterFactory(module);
  }

  public static GloriettePresenter provideGloriettePresenter(GlorietteModule instance) {
    // checkNotNull turns a null result from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideGloriettePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
