/*
 * Supplies MessageDetailActivity with a presenter. The Builder takes an optional
 * MessageDetailModule, and build() creates a default when needed before constructing the
 * component. Each inject() call then sends that module through its provider factory and the result
 * into the activity's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.MessageDetailModule;
import com.ralvevo.merchantphone.dagger.module.home.MessageDetailModule_ProvideMessageDetailPresenterFactory;
import com.ralvevo.merchantphone.view.home.activity.MessageDetailActivity;
import com.ralvevo.merchantphone.view.home.activity.MessageDetailActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds MessageDetailActivity's presenter from one MessageDetailModule held for the component's lifetime.
 */
public final class DaggerMessageDetailComponent implements MessageDetailComponent {
    /**
     * Assigned once by the constructor and never changed or null afterwards.
     */
    private final MessageDetailModule messageDetailModule;

    private DaggerMessageDetailComponent(MessageDetailModule messageDetailModuleParam) {
        this.messageDetailModule = messageDetailModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same result as builder().build() when no module is supplied.
     */
    public static MessageDetailComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(MessageDetailActivity messageDetailActivity) {
        injectMessageDetailActivity(messageDetailActivity);
    }

    /**
     * Calls the provider on each injection, so the presenter each activity receives depends on
     * what the module's provider returns for that call.
     */
    private MessageDetailActivity injectMessageDetailActivity(MessageDetailActivity instance) {
        MessageDetailActivity_MembersInjector.injectMMessageDetailPresenter(instance, MessageDetailModule_ProvideMessageDetailPresenterFactory.provideMessageDetailPresenter(messageDetailModule));
        return instance;
    }

    public static final class Builder {
        private MessageDetailModule messageDetailModule;

        private Builder() {
        }

        public Builder messageDetailModule(MessageDetailModule messageDetailModule) {
            // A null argument throws immediately rather than choosing the default module.
            this.messageDetailModule = Preconditions.checkNotNull(messageDetailModule);
            return this;
        }

        public MessageDetailComponent build() {
            // Stores the new default in the builder, so repeated build() calls reuse one module
            // instead of making several.
            if (messageDetailModule == null) {
                this.messageDetailModule = new MessageDetailModule();
            }
            return new DaggerMessageDetailComponent(messageDetailModule);
        }
    }
}
