/*
 * Factory for NewRepairPresenter: it holds a NewRepairModule and, on each get(), calls the static
 * provideNewRepairPresenter, which obtains a new presenter from the module and checks it for null.
 */
package com.ralvevo.merchantphone.dagger.module.repair;

import com.ralvevo.merchantphone.view.repair.presenter.NewRepairPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewRepairModule_ProvideNewRepairPresenterFactory implements Factory<NewRepairPresenter> {

  private final NewRepairModule module;

  public NewRepairModule_ProvideNewRepairPresenterFactory(NewRepairModule module) {
    this.module = module;
  }

  @Override
  public NewRepairPresenter get() {
    return provideNewRepairPresenter(module);
  }

  public static NewRepairModule_ProvideNewRepairPresenterFactory create(NewRepairModule module) {
    return new NewRepairModule_ProvideNewRepairPresenterFactory(module);
  }

  /**
   * A null from the module ends here in a NullPointerException with the message below.
   */
  public static NewRepairPresenter provideNewRepairPresenter(NewRepairModule instance) {
    return Preconditions.checkNotNull(instance.provideNewRepairPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
