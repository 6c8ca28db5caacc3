/*
 * Lets Dagger get FeedbackPresenter objects through the Factory interface. get() and the static
 * provideFeedbackPresenter both pass through to the held FeedbackModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.mine;

import com.ralvevo.merchantphone.view.mine.presenter.FeedbackPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideFeedbackPresenterFactory implements Factory<FeedbackPresenter> {

  /**
   * Fixed at construction and shared by every get().
   */
  private final FeedbackModule module;

  public FeedbackModule_ProvideFeedbackPresenterFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public FeedbackPresenter get() {
    // No instance is cached, so each call goes back to the module.
    return provideFeedbackPresenter(module);
  }

  public static FeedbackModule_ProvideFeedbackPresenterFactory create(FeedbackModule module) {
    return new FeedbackModule_ProvideFeedbackPresenterFactory(module);
  }

  public static FeedbackPresenter provideFeedbackPresenter(FeedbackModule instance) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideFeedbackPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
