/*
 * Wires MainActivity from one MainModule: the Builder holds an optional module, build() supplies a
 * default MainModule when none was set, and the component keeps that module for its whole
 * lifetime. Each inject call asks the module's presenter factory for a presenter and hands it to
 * MainActivity's members injector, which sets it on the activity.
 */
package com.ralvevo.merchantphone.dagger.component;

import com.ralvevo.merchantphone.dagger.module.MainModule;
import com.ralvevo.merchantphone.dagger.module.MainModule_ProvideMainPresenterFactory;
import com.ralvevo.merchantphone.view.MainActivity;
import com.ralvevo.merchantphone.view.MainActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
    private final MainModule mainModule;

    private DaggerMainComponent(MainModule mainModuleParam) {
        this.mainModule = mainModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static MainComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectMMainPresenter(instance, MainModule_ProvideMainPresenterFactory.provideMainPresenter(mainModule));
        return instance;
    }

    public static final class Builder {
        private MainModule mainModule;

        private Builder() {
        }

        public Builder mainModule(MainModule mainModule) {
            // A null module throws a NullPointerException here at once instead of failing later
            // during injection.
            this.mainModule = Preconditions.checkNotNull(mainModule);
            return this;
        }

        public MainComponent build() {
            // Lets callers skip mainModule(...) entirely, as create() does.
            if (mainModule == null) {
                this.mainModule = new MainModule();
            }
            return new DaggerMainComponent(mainModule);
        }
    }
}
