package com.ralvevo.merchantphone.bean.mine;

/**
 * Response of a feedback submission; only status and message are read.
 */
public class SubmitFeedbackBean {
    private boolean status;
    private String message;

    /**
     * Success is judged by status alone; no other field is mapped.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
