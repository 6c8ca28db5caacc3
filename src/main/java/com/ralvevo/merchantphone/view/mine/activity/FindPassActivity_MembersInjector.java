/*
 * Fills FindPassActivity's injected presenter field. The instance holds a Provider; injectMembers
 * takes one presenter from it and hands it to the static helper, which assigns the package-visible
 * field directly.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import com.ralvevo.merchantphone.view.mine.presenter.FindPassPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPassActivity_MembersInjector implements MembersInjector<FindPassActivity> {
  private final Provider<FindPassPresenter> mFindPassPresenterProvider;

  public FindPassActivity_MembersInjector(Provider<FindPassPresenter> mFindPassPresenterProvider) {
    this.mFindPassPresenterProvider = mFindPassPresenterProvider;
  }

  public static MembersInjector<FindPassActivity> create(
      Provider<FindPassPresenter> mFindPassPresenterProvider) {
    return new FindPassActivity_MembersInjector(mFindPassPresenterProvider);
  }

  @Override
  public void injectMembers(FindPassActivity instance) {
    // get() is called once for each injection, so each activity receives whatever instance the
    // provider returns at that moment.
    injectMFindPassPresenter(instance, mFindPassPresenterProvider.get());
  }

  public static void injectMFindPassPresenter(
      FindPassActivity instance, FindPassPresenter mFindPassPresenter) {
    instance.mFindPassPresenter = mFindPassPresenter;
  }
}
