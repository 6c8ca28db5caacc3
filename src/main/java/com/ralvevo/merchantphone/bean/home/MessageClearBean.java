package com.ralvevo.merchantphone.bean.home;

/**
 * Response of clearing a list of alerts; only status and message are read.
 */
public class MessageClearBean {
    /**
     * Check status before treating the alerts as cleared.
     */
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
