/*
 * Connects RepairProgressDetailModule to the injector as a Factory of
 * RepairProgressDetailPresenter. The module passed to create() or the constructor is kept for the
 * factory's life. get() hands it to the static provider, which calls the module's method and
 * checks the result.
 */
package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.RepairProgressDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepairProgressDetailModule_ProvideRepairProgressDetailPresenterFactory implements Factory<RepairProgressDetailPresenter> {

  private final RepairProgressDetailModule module;

  public RepairProgressDetailModule_ProvideRepairProgressDetailPresenterFactory(RepairProgressDetailModule module) {
    this.module = module;
  }

  @Override
  public RepairProgressDetailPresenter get() {
    return provideRepairProgressDetailPresenter(module);
  }

  public static RepairProgressDetailModule_ProvideRepairProgressDetailPresenterFactory create(RepairProgressDetailModule module) {
    return new RepairProgressDetailModule_ProvideRepairProgressDetailPresenterFactory(module);
  }

  /**
   * Each call creates a separate presenter, since the module constructs one every time; a null
   * result throws NullPointerException.
   */
  public static RepairProgressDetailPresenter provideRepairProgressDetailPresenter(RepairProgressDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideRepairProgressDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
