/*
 * Puts a presenter into FindPassActivity. The component is created only through its Builder and
 * holds one FindPassModule. On each inject it asks the generated factory for a presenter from that
 * module and passes it to the members injector.
 */
package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.FindPassModule;
import com.ralvevo.merchantphone.dagger.module.mine.FindPassModule_ProvideFindPassPresenterFactory;
import com.ralvevo.merchantphone.view.mine.activity.FindPassActivity;
import com.ralvevo.merchantphone.view.mine.activity.FindPassActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds FindPassActivity's presenter from one FindPassModule held for the component's lifetime.
 */
public final class DaggerFindPassComponent implements FindPassComponent {
    private final FindPassModule findPassModule;

    private DaggerFindPassComponent(FindPassModule findPassModuleParam) {
        this.findPassModule = findPassModuleParam;
    }

    /**
     * Use this to supply a custom module; create() covers the default case.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static FindPassComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(FindPassActivity findPassActivity) {
        injectFindPassActivity(findPassActivity);
    }

    private FindPassActivity injectFindPassActivity(FindPassActivity instance) {
        // The presenter is created before it is assigned, and creation repeats on every call
        // because nothing is cached.
        FindPassActivity_MembersInjector.injectMFindPassPresenter(instance, FindPassModule_ProvideFindPassPresenterFactory.provideFindPassPresenter(findPassModule));
        return instance;
    }

    public static final class Builder {
        private FindPassModule findPassModule;

        private Builder() {
        }

        public Builder findPassModule(FindPassModule findPassModule) {
            this.findPassModule = Preconditions.checkNotNull(findPassModule);
            return this;
        }

        public FindPassComponent build() {
            if (findPassModule == null) {
                // Default module when the setter was skipped; the setter cannot have stored null.
                this.findPassModule = new FindPassModule();
            }
            return new DaggerFindPassComponent(findPassModule);
        }
    }
}
