package com.ralvevo.merchantphone.bean.mine;

/**
 * Response of the SMS code check; data is the ticket the password reset sends back.
 */
public class CheckVerifyBean {
    private boolean status;
    private String message;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Pass this value unchanged as idData of ResetPassParam; it is null if absent.
     */
    public String getData() {
        return data;
    }
}
