package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.FeedbackModule;
import com.ralvevo.merchantphone.view.mine.activity.FeedbackActivity;

import dagger.Component;

/**
 * Dagger generates DaggerFeedbackComponent from this interface using FeedbackModule's providers.
 */
@Component(modules = FeedbackModule.class)
public interface FeedbackComponent {
    /**
     * Sets FeedbackActivity's injectable members; call it before the activity touches them.
     */
    void inject(FeedbackActivity feedbackActivity);
}
