/*
 * Adapts MainModule to Dagger's Factory interface. get and the static provideMainPresenter both
 * end in the module's method, which builds a new MainPresenter on each call.
 */
package com.ralvevo.merchantphone.dagger.module;

import com.ralvevo.merchantphone.view.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {

  private final MainModule module;

  public MainModule_ProvideMainPresenterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainPresenter get() {
    return provideMainPresenter(module);
  }

  public static MainModule_ProvideMainPresenterFactory create(MainModule module) {
    return new MainModule_ProvideMainPresenterFactory(module);
  }

  public static MainPresenter provideMainPresenter(MainModule instance) {
    // Throws a NullPointerException with this message if the module returns null instead of a
    // presenter.
    return Preconditions.checkNotNull(instance.provideMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
