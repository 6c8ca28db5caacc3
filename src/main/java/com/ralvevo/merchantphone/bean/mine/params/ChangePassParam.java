/*
 * Holds old password, mobile and new password as sent; the constructor takes old, mobile, new, so
 * swapped arguments silently swap the passwords.
 */
package com.ralvevo.merchantphone.bean.mine.params;

/**
 * Request body of a password change.
 */
public class ChangePassParam {
    private String oldPassword;
    private String mobile;
    private String newPassword;

    public ChangePassParam(String oldPassword, String mobile, String newPassword) {
        this.oldPassword = oldPassword;
        this.mobile = mobile;
        this.newPassword = newPassword;
    }
}
