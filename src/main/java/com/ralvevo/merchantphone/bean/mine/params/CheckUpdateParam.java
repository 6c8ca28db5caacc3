/*
 * Holds one mobile app code string, set through the constructor or setter and returned unchanged
 * by the getter; toString wraps it in quotes, so a null prints as 'null'.
 */
package com.ralvevo.merchantphone.bean.mine.params;

public class CheckUpdateParam {
    private String mobileAppCode;

    public CheckUpdateParam() {
    }

    public CheckUpdateParam(String mobileAppCode) {
        this.mobileAppCode = mobileAppCode;
    }

    public String getMobileAppCode() {
        return mobileAppCode;
    }

    public void setMobileAppCode(String mobileAppCode) {
        this.mobileAppCode = mobileAppCode;
    }

    @Override
    public String toString() {
        return "CheckUpdateParam{" +
                "mobileAppCode='" + mobileAppCode + '\'' +
                '}';
    }
}
