/*
 * Lets Dagger get HomePresenter objects through the Factory interface. get() and the static
 * provideHomePresenter both pass through to the held HomeModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomePresenterFactory implements Factory<HomePresenter> {

  private final HomeModule module;

  public HomeModule_ProvideHomePresenterFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomePresenter get() {
    // Nothing is stored, so every call reaches the module again.
    return provideHomePresenter(module);
  }

  public static HomeModule_ProvideHomePresenterFactory create(HomeModule module) {
    return new HomeModule_ProvideHomePresenterFactory(module);
  }

  public static HomePresenter provideHomePresenter(HomeModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideHomePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
