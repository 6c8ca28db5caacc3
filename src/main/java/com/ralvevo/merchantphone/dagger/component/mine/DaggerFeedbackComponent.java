/*
 * Injects FeedbackActivity with a presenter produced from FeedbackModule. Construction goes
 * through the Builder, which falls back to a new module. Injection goes through the generated
 * provider factory and then the activity's members injector.
 */
package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.FeedbackModule;
import com.ralvevo.merchantphone.dagger.module.mine.FeedbackModule_ProvideFeedbackPresenterFactory;
import com.ralvevo.merchantphone.view.mine.activity.FeedbackActivity;
import com.ralvevo.merchantphone.view.mine.activity.FeedbackActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds FeedbackActivity's presenter from one FeedbackModule held for the component's lifetime.
 */
public final class DaggerFeedbackComponent implements FeedbackComponent {
    /**
     * Assigned once by the private constructor, which only build() calls.
     */
    private final FeedbackModule feedbackModule;

    private DaggerFeedbackComponent(FeedbackModule feedbackModuleParam) {
        this.feedbackModule = feedbackModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static FeedbackComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
        injectFeedbackActivity(feedbackActivity);
    }

    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
        // Each call gets a fresh provider result; the component holds no reference to the
        // presenter it hands out.
        FeedbackActivity_MembersInjector.injectMFeedbackPresenter(instance, FeedbackModule_ProvideFeedbackPresenterFactory.provideFeedbackPresenter(feedbackModule));
        return instance;
    }

    public static final class Builder {
        private FeedbackModule feedbackModule;

        private Builder() {
        }

        public Builder feedbackModule(FeedbackModule feedbackModule) {
            // Null is refused here so that build() never sees a null it would silently replace
            // with a default.
            this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
            return this;
        }

        public FeedbackComponent build() {
            if (feedbackModule == null) {
                // Kept on the builder, so later build() calls on it share this instance.
                this.feedbackModule = new FeedbackModule();
            }
            return new DaggerFeedbackComponent(feedbackModule);
        }
    }
}
