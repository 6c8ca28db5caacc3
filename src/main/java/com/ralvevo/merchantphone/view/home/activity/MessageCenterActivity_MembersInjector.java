/*
 * Fills MessageCenterActivity's presenter field: on each injectMembers call it takes whatever
 * presenter its Provider supplies at that moment and writes it straight into the activity's field.
 */
package com.ralvevo.merchantphone.view.home.activity;

import com.ralvevo.merchantphone.view.home.presenter.MessageCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterActivity_MembersInjector implements MembersInjector<MessageCenterActivity> {
    private final Provider<MessageCenterPresenter> mMessageCenterPresenterProvider;

    public MessageCenterActivity_MembersInjector(Provider<MessageCenterPresenter> mMessageCenterPresenterProvider) {
        this.mMessageCenterPresenterProvider = mMessageCenterPresenterProvider;
    }

    public static MembersInjector<MessageCenterActivity> create(Provider<MessageCenterPresenter> mMessageCenterPresenterProvider) {
        return new MessageCenterActivity_MembersInjector(mMessageCenterPresenterProvider);
    }

    @Override
    public void injectMembers(MessageCenterActivity instance) {
        // The provider is asked once per injectMembers call, so sharing of presenters between
        // activities depends on that provider.
        injectMMessageCenterPresenter(instance, mMessageCenterPresenterProvider.get());
    }

    public static void injectMMessageCenterPresenter(
            MessageCenterActivity instance, MessageCenterPresenter mMessageCenterPresenter) {
        // The direct write relies on the field being reachable from this class.
        instance.mMessageCenterPresenter = mMessageCenterPresenter;
    }
}
