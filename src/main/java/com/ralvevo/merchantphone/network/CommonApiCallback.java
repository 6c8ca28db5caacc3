/*
 * Receives the outcome of one request: a result or an error message.
 */
package com.ralvevo.merchantphone.network;

public interface CommonApiCallback<T> {

    void onSuccess(T response);

    void onFail(String errorMsg);
}
