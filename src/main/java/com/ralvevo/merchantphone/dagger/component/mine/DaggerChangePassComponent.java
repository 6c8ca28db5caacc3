/*
 * Gives ChangePassActivity its presenter through a chain of module, factory and members injector.
 * The Builder decides which ChangePassModule the component holds, defaulting to a new one, and
 * every inject repeats the factory step with that module.
 */
package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.ChangePassModule;
import com.ralvevo.merchantphone.dagger.module.mine.ChangePassModule_ProvideChangePassPresenterFactory;
import com.ralvevo.merchantphone.view.mine.activity.ChangePassActivity;
import com.ralvevo.merchantphone.view.mine.activity.ChangePassActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds ChangePassActivity's presenter from one ChangePassModule held for the component's lifetime.
 */
public final class DaggerChangePassComponent implements ChangePassComponent {
    /**
     * Shared by all inject calls on this component instance; it cannot change after construction.
     */
    private final ChangePassModule changePassModule;

    private DaggerChangePassComponent(ChangePassModule changePassModuleParam) {
        this.changePassModule = changePassModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ChangePassComponent create() {
        // Takes the default path in build() because no module is set.
        return new Builder().build();
    }

    @Override
    public void inject(ChangePassActivity changePassActivity) {
        injectChangePassActivity(changePassActivity);
    }

    private ChangePassActivity injectChangePassActivity(ChangePassActivity instance) {
        ChangePassActivity_MembersInjector.injectMChangePassPresenter(instance, ChangePassModule_ProvideChangePassPresenterFactory.provideChangePassPresenter(changePassModule));
        return instance;
    }

    public static final class Builder {
        private ChangePassModule changePassModule;

        private Builder() {
        }

        public Builder changePassModule(ChangePassModule changePassModule) {
            // Passing null fails at once; a second call overwrites the module set before.
            this.changePassModule = Preconditions.checkNotNull(changePassModule);
            return this;
        }

        public ChangePassComponent build() {
            if (changePassModule == null) {
                this.changePassModule = new ChangePassModule();
            }
            // The builder stays usable after this, and further builds reuse whatever module it
            // holds.
            return new DaggerChangePassComponent(changePassModule);
        }
    }
}
