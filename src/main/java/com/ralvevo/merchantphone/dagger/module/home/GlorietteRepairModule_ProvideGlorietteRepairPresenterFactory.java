/*
 * Lets Dagger get GlorietteRepairPresenter objects through the Factory interface. The instance
 * method get() and the static provideGlorietteRepairPresenter both lead to the held
 * GlorietteRepairModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.GlorietteRepairPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlorietteRepairModule_ProvideGlorietteRepairPresenterFactory implements Factory<GlorietteRepairPresenter> {

  /**
   * Set once in the constructor and shared by every get().
   */
  private final GlorietteRepairModule module;

  public GlorietteRepairModule_ProvideGlorietteRepairPresenterFactory(GlorietteRepairModule module) {
    this.module = module;
  }

  @Override
  public GlorietteRepairPresenter get() {
    // No instance is kept, so each call goes back to the module.
    return provideGlorietteRepairPresenter(module);
  }

  public static GlorietteRepairModule_ProvideGlorietteRepairPresenterFactory create(GlorietteRepairModule module) {
    return new GlorietteRepairModule_ProvideGlorietteRepairPresenterFactory(module);
  }

  public static GlorietteRepairPresenter provideGlorietteRepairPresenter(GlorietteRepairModule instance) {
    // When the module returns null, checkNotNull throws NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideGlorietteRepairPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
