/*
 * Lets Dagger get SearchPresenter objects through the Factory interface. get() and the static
 * provideSearchPresenter both pass through to the SearchModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module;

import com.ralvevo.merchantphone.view.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchPresenterFactory implements Factory<SearchPresenter> {

  private final SearchModule module;

  public SearchModule_ProvideSearchPresenterFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public SearchPresenter get() {
    // Nothing is cached, so every call asks the module again.
    return provideSearchPresenter(module);
  }

  public static SearchModule_ProvideSearchPresenterFactory create(SearchModule module) {
    return new SearchModule_ProvideSearchPresenterFactory(module);
  }

  public static SearchPresenter provideSearchPresenter(SearchModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSearchPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
