/*
 * Gives MessageCenterActivity its presenter. The Builder picks a MessageCenterModule, or build()
 * creates one when none was set, and the component holds it permanently. Every inject() call draws
 * a presenter from the module's factory and passes it to the activity's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.home;

import com.ralvevo.merchantphone.dagger.module.home.MessageCenterModule;
import com.ralvevo.merchantphone.dagger.module.home.MessageCenterModule_ProvideMessageCenterPresenterFactory;
import com.ralvevo.merchantphone.view.home.activity.MessageCenterActivity;
import com.ralvevo.merchantphone.view.home.activity.MessageCenterActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds MessageCenterActivity's presenter from one MessageCenterModule held for the component's lifetime.
 */
public final class DaggerMessageCenterComponent implements MessageCenterComponent {
    /**
     * The single module behind every injection this component performs; replacing it requires
     * building a new component.
     */
    private final MessageCenterModule messageCenterModule;

    private DaggerMessageCenterComponent(MessageCenterModule messageCenterModuleParam) {
        this.messageCenterModule = messageCenterModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for builder().build() that uses a new default MessageCenterModule.
     */
    public static MessageCenterComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(MessageCenterActivity messageCenterActivity) {
        injectMessageCenterActivity(messageCenterActivity);
    }

    /**
     * Asks the factory anew per call and does no caching here; inject() discards the returned
     * instance.
     */
    private MessageCenterActivity injectMessageCenterActivity(MessageCenterActivity instance) {
        MessageCenterActivity_MembersInjector.injectMMessageCenterPresenter(instance, MessageCenterModule_ProvideMessageCenterPresenterFactory.provideMessageCenterPresenter(messageCenterModule));
        return instance;
    }

    public static final class Builder {
        private MessageCenterModule messageCenterModule;

        private Builder() {
        }

        public Builder messageCenterModule(MessageCenterModule messageCenterModule) {
            // checkNotNull throws on null, so the default is used only when this setter is never
            // called; a later call overrides an earlier one.
            this.messageCenterModule = Preconditions.checkNotNull(messageCenterModule);
            return this;
        }

        public MessageCenterComponent build() {
            // Saves the default on the builder, so calling build() again gives a second component
            // over the same module.
            if (messageCenterModule == null) {
                this.messageCenterModule = new MessageCenterModule();
            }
            return new DaggerMessageCenterComponent(messageCenterModule);
        }
    }
}
