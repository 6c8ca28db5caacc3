/*
 * Lets Dagger get StartupPresenter objects through the Factory interface. Both get() and the
 * static provideStartupPresenter pass through to the StartupModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module;

import com.ralvevo.merchantphone.view.StartupPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartupModule_ProvideStartupPresenterFactory implements Factory<StartupPresenter> {

  private final StartupModule module;

  public StartupModule_ProvideStartupPresenterFactory(StartupModule module) {
    this.module = module;
  }

  @Override
  public StartupPresenter get() {
    // Nothing is stored here, so each call reaches the module again.
    return provideStartupPresenter(module);
  }

  public static StartupModule_ProvideStartupPresenterFactory create(StartupModule module) {
    return new StartupModule_ProvideStartupPresenterFactory(module);
  }

  public static StartupPresenter provideStartupPresenter(StartupModule instance) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideStartupPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
