/*
 * Dagger members injector for SearchActivity: each injectMembers call takes one presenter from the
 * Provider and writes it into the activity's mSearchPresenter field, which therefore cannot be
 * private.
 */
package com.ralvevo.merchantphone.view;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected presenter field on SearchActivity from a Provider.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> mSearchPresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> mSearchPresenterProvider) {
    this.mSearchPresenterProvider = mSearchPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> mSearchPresenterProvider) {
    return new SearchActivity_MembersInjector(mSearchPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // get() runs on every injection, so whether two activities share a presenter depends on the
    // provider's scope.
    injectMSearchPresenter(instance, mSearchPresenterProvider.get());
  }

  /**
   * Static, so a component can set the field with a presenter it already holds, without building
   * an injector.
   */
  public static void injectMSearchPresenter(SearchActivity instance,
      SearchPresenter mSearchPresenter) {
    instance.mSearchPresenter = mSearchPresenter;
  }
}
