/*
 * Sets MineFragment's mMinePresenter field from a Provider. create wraps the provider, and each
 * injectMembers call assigns whatever get() returns at that moment.
 */
package com.ralvevo.merchantphone.view.mine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> mMinePresenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> mMinePresenterProvider) {
    this.mMinePresenterProvider = mMinePresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MinePresenter> mMinePresenterProvider) {
    return new MineFragment_MembersInjector(mMinePresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectMMinePresenter(instance, mMinePresenterProvider.get());
  }

  public static void injectMMinePresenter(MineFragment instance, MinePresenter mMinePresenter) {
    // Assigns the field directly, so mMinePresenter must stay non-private and in this package.
    instance.mMinePresenter = mMinePresenter;
  }
}
