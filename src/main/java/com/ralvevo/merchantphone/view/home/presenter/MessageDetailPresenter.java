/*
 * Declares no fields or methods, so an instance carries no state or behavior.
 */
package com.ralvevo.merchantphone.view.home.presenter;

public class MessageDetailPresenter {
}
