/*
 * Injects HomeFragment's presenter. A HomeModule taken from the Builder, or made by default, is
 * held by the component. Each inject() call asks that module's factory for a presenter and gives
 * it to the fragment's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.HomeModule;
import com.ralvevo.merchantphone.dagger.module.home.HomeModule_ProvideHomePresenterFactory;
import com.ralvevo.merchantphone.view.home.HomeFragment;
import com.ralvevo.merchantphone.view.home.HomeFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds HomeFragment's presenter from one HomeModule held for the component's lifetime.
 */
public final class DaggerHomeComponent implements HomeComponent {
    /**
     * Set once by the private constructor and never null, since build() fills in a default first.
     */
    private final HomeModule homeModule;

    private DaggerHomeComponent(HomeModule homeModuleParam) {
        this.homeModule = homeModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static HomeComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
    }

    /**
     * The factory runs on each call, so re-injecting a fragment replaces its presenter with a new
     * result from the provider.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragment_MembersInjector.injectMHomePresenter(instance, HomeModule_ProvideHomePresenterFactory.provideHomePresenter(homeModule));
        return instance;
    }

    public static final class Builder {
        private HomeModule homeModule;

        private Builder() {
        }

        public Builder homeModule(HomeModule homeModule) {
            // Null is rejected here with an exception; a module that was set cannot be unset.
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }

        public HomeComponent build() {
            // When no module was set, the one made here is kept, so a second build() shares it.
            if (homeModule == null) {
                this.homeModule = new HomeModule();
            }
            return new DaggerHomeComponent(homeModule);
        }
    }
}
