package com.ralvevo.merchantphone.bean.mine.params;

/**
 * Request body of a password reset by SMS; idData is the ticket from the code check.
 */
public class ResetPassParam {
    private String mobile;
    private String idData;
    private String newPassword;

    /**
     * idData goes in the middle and must be the data of a successful CheckVerifyBean.
     */
    public ResetPassParam(String mobile, String idData, String newPassword) {
        this.mobile = mobile;
        this.idData = idData;
        this.newPassword = newPassword;
    }
}
