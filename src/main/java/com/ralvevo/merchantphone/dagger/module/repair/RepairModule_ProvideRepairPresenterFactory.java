/*
 * Supplies RepairPresenter for injection by forwarding every get() to the static
 * provideRepairPresenter with the held RepairModule; the module builds a new presenter per call.
 */
package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.RepairPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepairModule_ProvideRepairPresenterFactory implements Factory<RepairPresenter> {

  private final RepairModule module;

  public RepairModule_ProvideRepairPresenterFactory(RepairModule module) {
    this.module = module;
  }

  @Override
  public RepairPresenter get() {
    return provideRepairPresenter(module);
  }

  public static RepairModule_ProvideRepairPresenterFactory create(RepairModule module) {
    return new RepairModule_ProvideRepairPresenterFactory(module);
  }

  /**
   * Null results are refused with NullPointerException, so an injected RepairPresenter is never
   * null.
   */
  public static RepairPresenter provideRepairPresenter(RepairModule instance) {
    return Preconditions.checkNotNull(instance.provideRepairPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
