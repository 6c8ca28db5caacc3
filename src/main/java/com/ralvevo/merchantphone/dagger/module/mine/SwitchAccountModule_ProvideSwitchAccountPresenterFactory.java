/*
 * Supplies SwitchAccountPresenter objects to the injector: get() goes through the static
 * provideSwitchAccountPresenter, which asks the held SwitchAccountModule for a presenter. That
 * module method builds a new presenter on every call, so each get() returns a separate instance.
 */
package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.SwitchAccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SwitchAccountModule_ProvideSwitchAccountPresenterFactory implements Factory<SwitchAccountPresenter> {

  private final SwitchAccountModule module;

  public SwitchAccountModule_ProvideSwitchAccountPresenterFactory(SwitchAccountModule module) {
    this.module = module;
  }

  @Override
  public SwitchAccountPresenter get() {
    return provideSwitchAccountPresenter(module);
  }

  public static SwitchAccountModule_ProvideSwitchAccountPresenterFactory create(SwitchAccountModule module) {
    return new SwitchAccountModule_ProvideSwitchAccountPresenterFactory(module);
  }

  /**
   * Can be used without a factory object; if the module returns null, checkNotNull throws
   * NullPointerException with the message below.
   */
  public static SwitchAccountPresenter provideSwitchAccountPresenter(SwitchAccountModule instance) {
    return Preconditions.checkNotNull(instance.provideSwitchAccountPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
