/*
 * Lets Dagger get MessageDetailPresenter objects through the Factory interface. The instance
 * method get() and the static provideMessageDetailPresenter both lead to the held
 * MessageDetailModule's @Provides method.
 */
package com.ralvevo.merchantphone.dagger.module.home;

import com.ralvevo.merchantphone.view.home.presenter.MessageDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageDetailModule_ProvideMessageDetailPresenterFactory implements Factory<MessageDetailPresenter> {

  /**
   * Set once by the constructor and read on every get().
   */
  private final MessageDetailModule module;

  public MessageDetailModule_ProvideMessageDetailPresenterFactory(MessageDetailModule module) {
    this.module = module;
  }

  @Override
  public MessageDetailPresenter get() {
    // No instance is kept, so each call goes back to the module.
    return provideMessageDetailPresenter(module);
  }

  public static MessageDetailModule_ProvideMessageDetailPresenterFactory create(MessageDetailModule module) {
    return new MessageDetailModule_ProvideMessageDetailPresenterFactory(module);
  }

  public static MessageDetailPresenter provideMessageDetailPresenter(MessageDetailModule instance) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message rather than returning it.
    return Preconditions.checkNotNull(instance.provideMessageDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
