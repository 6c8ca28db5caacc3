/*
 * Lets Dagger get SettingsPresenter objects through the Factory interface. get() and the static
 * provideSettingsPresenter both pass through to the held SettingsModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideSettingsPresenterFactory implements Factory<SettingsPresenter> {

  /**
   * Fixed at construction and shared by every get().
   */
  private final SettingsModule module;

  public SettingsModule_ProvideSettingsPresenterFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public SettingsPresenter get() {
    // Nothing is cached, so each call asks the module again.
    return provideSettingsPresenter(module);
  }

  public static SettingsModule_ProvideSettingsPresenterFactory create(SettingsModule module) {
    return new SettingsModule_ProvideSettingsPresenterFactory(module);
  }

  public static SettingsPresenter provideSettingsPresenter(SettingsModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideSettingsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
