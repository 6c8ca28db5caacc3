/*
 * Wraps a MonitorModule so the injector can ask for a MonitorPresenter through get(), which defers
 * to the static provideMonitorPresenter with the stored module.
 */
package com.ralvevo.merchantphone.dagger.module.monitor;

import com.ralvevo.merchantphone.view.monitor.MonitorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MonitorModule_ProvideMonitorPresenterFactory implements Factory<MonitorPresenter> {

  private final MonitorModule module;

  public MonitorModule_ProvideMonitorPresenterFactory(MonitorModule module) {
    this.module = module;
  }

  @Override
  public MonitorPresenter get() {
    return provideMonitorPresenter(module);
  }

  public static MonitorModule_ProvideMonitorPresenterFactory create(MonitorModule module) {
    return new MonitorModule_ProvideMonitorPresenterFactory(module);
  }

  /**
   * A null from the module's method fails here with a NullPointerException and is never injected.
   */
  public static MonitorPresenter provideMonitorPresenter(MonitorModule instance) {
    return Preconditions.checkNotNull(instance.provideMonitorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
