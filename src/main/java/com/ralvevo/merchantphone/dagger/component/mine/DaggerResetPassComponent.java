/*
 * Wires ResetPassActivity to a presenter. The Builder gathers an optional ResetPassModule and
 * build() substitutes a new one if it is missing. Inject turns the stored module into a presenter
 * through the generated factory and sets it with the members injector.
 */
package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.ResetPassModule;
import com.ralvevo.merchantphone.dagger.module.mine.ResetPassModule_ProvideResetPassPresenterFactory;
import com.ralvevo.merchantphone.view.mine.activity.ResetPassActivity;
import com.ralvevo.merchantphone.view.mine.activity.ResetPassActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds ResetPassActivity's presenter from one ResetPassModule held for the component's lifetime.
 */
public final class DaggerResetPassComponent implements ResetPassComponent {
    /**
     * Read on every inject and assigned only by the constructor.
     */
    private final ResetPassModule resetPassModule;

    private DaggerResetPassComponent(ResetPassModule resetPassModuleParam) {
        this.resetPassModule = resetPassModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ResetPassComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(ResetPassActivity resetPassActivity) {
        injectResetPassActivity(resetPassActivity);
    }

    private ResetPassActivity injectResetPassActivity(ResetPassActivity instance) {
        // Every call runs the provider again; the result goes straight to the activity without
        // being kept here.
        ResetPassActivity_MembersInjector.injectMResetPassPresenter(instance, ResetPassModule_ProvideResetPassPresenterFactory.provideResetPassPresenter(resetPassModule));
        return instance;
    }

    public static final class Builder {
        private ResetPassModule resetPassModule;

        private Builder() {
        }

        public Builder resetPassModule(ResetPassModule resetPassModule) {
            // Fails fast on null; calling again replaces the earlier module.
            this.resetPassModule = Preconditions.checkNotNull(resetPassModule);
            return this;
        }

        public ResetPassComponent build() {
            if (resetPassModule == null) {
                // The builder keeps this default, so any later build() on the same builder reuses
                // it.
                this.resetPassModule = new ResetPassModule();
            }
            return new DaggerResetPassComponent(resetPassModule);
        }
    }
}
