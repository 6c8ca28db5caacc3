package com.ralvevo.merchantphone.bean.login.params;

/**
 * Request body of a password login.
 */
public class PasswordLoginParam {
    private String mobile;
    private String password;

    /**
     * Mobile comes before password; both are String, so a swapped call still compiles.
     */
    public PasswordLoginParam(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
