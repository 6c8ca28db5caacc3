package com.ralvevo.merchantphone.bean.home;

/**
 * Response of deleting one alert; only status and message are read.
 */
public class MessageDeleteBean {
    /**
     * Check status before removing the row.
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
