package com.ralvevo.merchantphone.bean.login.params;

/**
 * Request body of an SMS code login; the code comes first.
 */
public class VerifyCodeLoginParam {
    private String verifyCode;
    private String mobile;

    /**
     * Swapping the arguments still compiles, since both are String.
     */
    public VerifyCodeLoginParam(String verifyCode, String mobile) {
        this.verifyCode = verifyCode;
        this.mobile = mobile;
    }
}
