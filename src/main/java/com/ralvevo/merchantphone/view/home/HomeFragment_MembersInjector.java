/*
 * Fills a HomeFragment's mHomePresenter field with a presenter taken from a Provider.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectMHomePresenter, which does the assignment.
 */
package com.ralvevo.merchantphone.view.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mHomePresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> mHomePresenterProvider) {
    this.mHomePresenterProvider = mHomePresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mHomePresenterProvider) {
    return new HomeFragment_MembersInjector(mHomePresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectMHomePresenter(instance, mHomePresenterProvider.get());
  }

  public static void injectMHomePresenter(HomeFragment instance, HomePresenter mHomePresenter) {
    // Writes the field directly, so it must not be private in HomeFragment.
    instance.mHomePresenter = mHomePresenter;
  }
}
