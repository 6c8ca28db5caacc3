/*
 * Injects a FeedbackPresenter into FeedbackActivity's package-visible field. injectMembers calls
 * the provider's get() once per call and passes the result to the static injectMFeedbackPresenter,
 * which only performs the field assignment.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import com.ralvevo.merchantphone.view.mine.presenter.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackPresenter> mFeedbackPresenterProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedbackPresenter> mFeedbackPresenterProvider) {
    this.mFeedbackPresenterProvider = mFeedbackPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(Provider<FeedbackPresenter> mFeedbackPresenterProvider) {
      return new FeedbackActivity_MembersInjector(mFeedbackPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectMFeedbackPresenter(instance, mFeedbackPresenterProvider.get());
  }

  public static void injectMFeedbackPresenter(FeedbackActivity instance, FeedbackPresenter mFeedbackPresenter) {
    instance.mFeedbackPresenter = mFeedbackPresenter;
  }
}
