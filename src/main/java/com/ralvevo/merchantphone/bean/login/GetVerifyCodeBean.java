package com.ralvevo.merchantphone.bean.login;

/**
 * Response of the SMS code request; only status and message are read.
 */
public class GetVerifyCodeBean {
    private boolean status;
    private String message;

    /**
     * Fields are filled by deserialization only; this bean has no setters.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
