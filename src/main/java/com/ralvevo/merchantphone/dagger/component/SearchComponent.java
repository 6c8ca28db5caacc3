/*
 * Declares the injection entry point for SearchActivity, backed by SearchModule and implemented by
 * DaggerSearchComponent.
 */
package com.ralvevo.merchantphone.dagger.component;

import com.ralvevo.merchantphone.dagger.module.SearchModule;
import com.ralvevo.merchantphone.view.SearchActivity;

import dagger.Component;

@Component(modules = SearchModule.class)
public interface SearchComponent {
    void inject(SearchActivity searchActivity);
}
