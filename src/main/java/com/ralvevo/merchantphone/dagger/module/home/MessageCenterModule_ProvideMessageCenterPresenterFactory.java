/*
 * Lets Dagger get MessageCenterPresenter objects through the Factory interface. The instance
 * method get() and the static provideMessageCenterPresenter both lead to the held
 * MessageCenterModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.MessageCenterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageCenterModule_ProvideMessageCenterPresenterFactory implements Factory<MessageCenterPresenter> {

  /**
   * Fixed at construction; every get() uses this same module.
   */
  private final MessageCenterModule module;

  public MessageCenterModule_ProvideMessageCenterPresenterFactory(MessageCenterModule module) {
    this.module = module;
  }

  @Override
  public MessageCenterPresenter get() {
    // Nothing is cached, so each call asks the module for a presenter again.
    return provideMessageCenterPresenter(module);
  }

  public static MessageCenterModule_ProvideMessageCenterPresenterFactory create(MessageCenterModule module) {
    return new MessageCenterModule_ProvideMessageCenterPresenterFactory(module);
  }

  public static MessageCenterPresenter provideMessageCenterPresenter(MessageCenterModule instance) {
    // A null from the module becomes a NullPointerException with this message, so callers never
    // see null.
    return Preconditions.checkNotNull(instance.provideMessageCenterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
