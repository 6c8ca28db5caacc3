package com.ralvevo.merchantphone.bean;

/**
 * EventBus event posted when the server answers with the token-expired code; BaseActivity
 * handles it by going back to login.
 */
public class TokenExpiredEvent {
    private String code;

    public TokenExpiredEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
