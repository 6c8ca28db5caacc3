/*
 * Groups an image code with a mobile number string, both stored exactly as passed with no checks,
 * so empty or null values reach the getters and toString unchanged.
 */
package com.ralvevo.merchantphone.bean.login.params;

public class GetVerifyCodeParam {
    private String imageCode;
    private String mobile;

    public GetVerifyCodeParam() {
    }

    public GetVerifyCodeParam(String imageCode, String mobile) {
        this.imageCode = imageCode;
        this.mobile = mobile;
    }

    public String getImageCode() {
        return imageCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside quotes, for example mobile='null'.
        return "GetVerifyCodeParam{" +
                "imageCode='" + imageCode + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
