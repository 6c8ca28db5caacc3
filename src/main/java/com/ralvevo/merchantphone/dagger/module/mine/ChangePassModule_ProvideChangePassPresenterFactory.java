/*
 * Lets Dagger get ChangePassPresenter objects through the Factory interface. The instance method
 * get() and the static provideChangePassPresenter both lead to the held ChangePassModule's
 * @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.ChangePassPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePassModule_ProvideChangePassPresenterFactory implements Factory<ChangePassPresenter> {

  /**
   * Set once by the constructor and read on every get().
   */
  private final ChangePassModule module;

  public ChangePassModule_ProvideChangePassPresenterFactory(ChangePassModule module) {
    this.module = module;
  }

  @Override
  public ChangePassPresenter get() {
    // Nothing is stored, so each call asks the module for a presenter again.
    return provideChangePassPresenter(module);
  }

  public static ChangePassModule_ProvideChangePassPresenterFactory create(ChangePassModule module) {
    return new ChangePassModule_ProvideChangePassPresenterFactory(module);
  }

  public static ChangePassPresenter provideChangePassPresenter(ChangePassModule instance) {
    // checkNotNull turns a null result from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideChangePassPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
