/*
 * Supplies SettingsActivity with a presenter. Construction passes through the Builder, which
 * defaults the SettingsModule. Injection passes the held module through the generated factory and
 * then the activity's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.SettingsModule;
import com.ralvevo.merchantphone.dagger.module.mine.SettingsModule_ProvideSettingsPresenterFactory;
import com.ralvevo.merchantphone.view.mine.activity.SettingsActivity;
import com.ralvevo.merchantphone.view.mine.activity.SettingsActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds SettingsActivity's presenter from one SettingsModule held for the component's lifetime.
 */
public final class DaggerSettingsComponent implements SettingsComponent {
    /**
     * Set once in the constructor, so all inject calls on this instance use the same module.
     */
    private final SettingsModule settingsModule;

    private DaggerSettingsComponent(SettingsModule settingsModuleParam) {
        this.settingsModule = settingsModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static SettingsComponent create() {
        // Builds with a default SettingsModule because the builder starts empty.
        return new Builder().build();
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
        injectSettingsActivity(settingsActivity);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        // The presenter is obtained before assignment and recreated by the factory on every call.
        SettingsActivity_MembersInjector.injectMSettingsPresenter(instance, SettingsModule_ProvideSettingsPresenterFactory.provideSettingsPresenter(settingsModule));
        return instance;
    }

    public static final class Builder {
        private SettingsModule settingsModule;

        private Builder() {
        }

        public Builder settingsModule(SettingsModule settingsModule) {
            // A null argument throws here instead of reaching build().
            this.settingsModule = Preconditions.checkNotNull(settingsModule);
            return this;
        }

        public SettingsComponent build() {
            if (settingsModule == null) {
                // Assigned to the builder's field, so a second build() from this builder shares
                // the module.
                this.settingsModule = new SettingsModule();
            }
            return new DaggerSettingsComponent(settingsModule);
        }
    }
}
