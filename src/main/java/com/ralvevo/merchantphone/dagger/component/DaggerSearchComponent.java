/*
 * Wires SearchActivity from a single SearchModule held for the component's lifetime. The Builder
 * accepts an optional module and build() creates a default SearchModule when none was given, so
 * create() is the same as builder().build(). On each inject call the module's presenter factory
 * supplies a search presenter, which SearchActivity's members injector then sets on the activity.
 */
package com.ralvevo.merchantphone.dagger.component;

import com.ralvevo.merchantphone.dagger.module.SearchModule;
import com.ralvevo.merchantphone.dagger.module.SearchModule_ProvideSearchPresenterFactory;
import com.ralvevo.merchantphone.view.SearchActivity;
import com.ralvevo.merchantphone.view.SearchActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSearchComponent implements SearchComponent {
    private final SearchModule searchModule;

    private DaggerSearchComponent(SearchModule searchModuleParam) {
        this.searchModule = searchModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static SearchComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(SearchActivity searchActivity) {
        injectSearchActivity(searchActivity);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
        SearchActivity_MembersInjector.injectMSearchPresenter(instance, SearchModule_ProvideSearchPresenterFactory.provideSearchPresenter(searchModule));
        return instance;
    }

    public static final class Builder {
        private SearchModule searchModule;

        private Builder() {
        }

        public Builder searchModule(SearchModule searchModule) {
            // Rejects null straight away with a NullPointerException, so the stored module is
            // either unset or a real instance.
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }

        public SearchComponent build() {
            // Falls back to a new SearchModule so a component can be built without calling
            // searchModule(...).
            if (searchModule == null) {
                this.searchModule = new SearchModule();
            }
            return new DaggerSearchComponent(searchModule);
        }
    }
}
