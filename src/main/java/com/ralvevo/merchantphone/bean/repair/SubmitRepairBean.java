package com.ralvevo.merchantphone.bean.repair;

/**
 * Response of a new repair order; only status and message are read.
 */
public class SubmitRepairBean {
    private boolean status;
    private String message;

    /**
     * No data comes back; status alone tells success.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
