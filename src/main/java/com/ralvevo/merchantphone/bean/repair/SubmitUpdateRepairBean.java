package com.ralvevo.merchantphone.bean.repair;

/**
 * Response of a repair order update; only status and message are read.
 */
public class SubmitUpdateRepairBean {
    private boolean status;
    private String message;

    /**
     * No data comes back; status alone tells whether the update was accepted.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
