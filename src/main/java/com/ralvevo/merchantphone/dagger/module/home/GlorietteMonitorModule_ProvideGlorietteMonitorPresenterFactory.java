/*
 * Lets Dagger get GlorietteMonitorPresenter objects through the Factory interface. The instance
 * method get() delegates to the static provideGlorietteMonitorPresenter, which calls the held
 * GlorietteMonitorModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteMonitorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlorietteMonitorModule_ProvideGlorietteMonitorPresenterFactory implements Factory<GlorietteMonitorPresenter> {

  /**
   * Fixed at construction; every get() reads this same module.
   */
  private final GlorietteMonitorModule module;

  public GlorietteMonitorModule_ProvideGlorietteMonitorPresenterFactory(GlorietteMonitorModule module) {
    this.module = module;
  }

  @Override
  public GlorietteMonitorPresenter get() {
    // Nothing is cached, so each call asks the module for a presenter again.
    return provideGlorietteMonitorPresenter(module);
  }

  public static GlorietteMonitorModule_ProvideGlorietteMonitorPresenterFactory create(GlorietteMonitorModule module) {
    return new GlorietteMonitorModule_ProvideGlorietteMonitorPresenterFactory(module);
  }

  public static GlorietteMonitorPresenter provideGlorietteMonitorPresenter(GlorietteMonitorModule instance) {
    // A null from the module method makes checkNotNull throw NullPointerException with this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideGlorietteMonitorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
