package com.ralvevo.merchantphone.bean.mine;

/**
 * Response of a password change; only status and message are read.
 */
public class ChangePassBean {
    private boolean status;
    private String message;

    /**
     * No data field; success is judged by status alone.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
