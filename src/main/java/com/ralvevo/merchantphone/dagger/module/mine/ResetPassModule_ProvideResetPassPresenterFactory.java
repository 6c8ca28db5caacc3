/*
 * Lets Dagger get ResetPassPresenter objects through the Factory interface. get() and the static
 * provideResetPassPresenter both pass through to the held ResetPassModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.ResetPassPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPassModule_ProvideResetPassPresenterFactory implements Factory<ResetPassPresenter> {

  /**
   * Set once by the constructor and read on every get().
   */
  private final ResetPassModule module;

  public ResetPassModule_ProvideResetPassPresenterFactory(ResetPassModule module) {
    this.module = module;
  }

  @Override
  public ResetPassPresenter get() {
    // No instance is kept, so each call goes back to the module.
    return provideResetPassPresenter(module);
  }

  public static ResetPassModule_ProvideResetPassPresenterFactory create(ResetPassModule module) {
    return new ResetPassModule_ProvideResetPassPresenterFactory(module);
  }

  public static ResetPassPresenter provideResetPassPresenter(ResetPassModule instance) {
    // A null from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideResetPassPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
