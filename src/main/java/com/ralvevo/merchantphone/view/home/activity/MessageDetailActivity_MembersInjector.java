/*
 * Fills MessageDetailActivity's presenter field: on each injectMembers call it takes whatever
 * presenter its Provider supplies at that moment and writes it into the activity's package-visible
 * field.
 */
package com.ralvevo.merchantphone.view.home.activity;

import com.ralvevo.merchantphone.view.home.presenter.MessageDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailActivity_MembersInjector implements MembersInjector<MessageDetailActivity> {
  private final Provider<MessageDetailPresenter> mMessageDetailPresenterProvider;

  public MessageDetailActivity_MembersInjector(
      Provider<MessageDetailPresenter> mMessageDetailPresenterProvider) {
    this.mMessageDetailPresenterProvider = mMessageDetailPresenterProvider;
  }

  public static MembersInjector<MessageDetailActivity> create(
      Provider<MessageDetailPresenter> mMessageDetailPresenterProvider) {
    return new MessageDetailActivity_MembersInjector(mMessageDetailPresenterProvider);
  }

  @Override
  public void injectMembers(MessageDetailActivity instance) {
    // The provider is queried once per injection, so repeated injection can replace an earlier
    // presenter.
    injectMMessageDetailPresenter(instance, mMessageDetailPresenterProvider.get());
  }

  public static void injectMMessageDetailPresenter(MessageDetailActivity instance,
      MessageDetailPresenter mMessageDetailPresenter) {
    // This assignment is why the activity's field is declared without the private modifier.
    instance.mMessageDetailPresenter = mMessageDetailPresenter;
  }
}
