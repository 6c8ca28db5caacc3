package com.ralvevo.merchantphone.bean;

/**
 * EventBus event posted when the server answers with the token-expired code; BaseActivity
 * handles it by going back to login. The provider hands it the code it found; nothing reads it.
 */
public class TokenExpiredEvent {

    /**
     * Subscribers match on the type alone.
     */
    public TokenExpiredEvent(String code) {
    }
}
