/*
 * Lets Dagger get ChangeNamePresenter objects through the Factory interface. The instance method
 * get() and the static provideChangeNamePresenter both lead to the held ChangeNameModule's
 * @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.ChangeNamePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeNameModule_ProvideChangeNamePresenterFactory implements Factory<ChangeNamePresenter> {

  /**
   * Fixed at construction; every get() uses this same module.
   */
  private final ChangeNameModule module;

  public ChangeNameModule_ProvideChangeNamePresenterFactory(ChangeNameModule module) {
    this.module = module;
  }

  @Override
  public ChangeNamePresenter get() {
    // No caching happens here, so each call reaches the module again.
    return provideChangeNamePresenter(module);
  }

  public static ChangeNameModule_ProvideChangeNamePresenterFactory create(ChangeNameModule module) {
    return new ChangeNameModule_ProvideChangeNamePresenterFactory(module);
  }

  public static ChangeNamePresenter provideChangeNamePresenter(ChangeNameModule instance) {
    // A null from the module method makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideChangeNamePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
