package com.ralvevo.merchantphone.bean.mine;

/**
 * Response of a password reset by SMS; only status and message are read.
 */
public class ResetPassBean {
    private boolean status;
    private String message;

    /**
     * Only the outcome matters; the response holds no data field.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
