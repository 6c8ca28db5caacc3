/*
 * Lets Dagger get MinePresenter objects through the Factory interface. get() and the static
 * provideMinePresenter both pass through to the held MineModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.MinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideMinePresenterFactory implements Factory<MinePresenter> {

  private final MineModule module;

  public MineModule_ProvideMinePresenterFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public MinePresenter get() {
    // Nothing is stored, so every call reaches the module again.
    return provideMinePresenter(module);
  }

  public static MineModule_ProvideMinePresenterFactory create(MineModule module) {
    return new MineModule_ProvideMinePresenterFactory(module);
  }

  public static MinePresenter provideMinePresenter(MineModule instance) {
    // A null result from the module method raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMinePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
