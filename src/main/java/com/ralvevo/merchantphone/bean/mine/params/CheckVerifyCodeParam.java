package com.ralvevo.merchantphone.bean.mine.params;

/**
 * Request body of an SMS code check; the code comes first.
 */
public class CheckVerifyCodeParam {
    private String verifyCode;
    private String mobile;

    /**
     * Same argument order as VerifyCodeLoginParam: code first, then mobile.
     */
    public CheckVerifyCodeParam(String verifyCode, String mobile) {
        this.verifyCode = verifyCode;
        this.mobile = mobile;
    }
}
