/*
 * Supports the find-password flow. It checks a phone number's format locally and requests and
 * checks a verification code through asynchronous POSTs. It then opens the reset screen with the
 * check result and the phone number as extras.
 */
package com.ralvevo.merchantphone.view.mine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.bean.login.GetVerifyCodeBean;
import com.ralvevo.merchantphone.bean.mine.CheckVerifyBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.mine.activity.ResetPassActivity;

public class FindPassPresenter {
    public boolean checkPhone(String phone) {
        // String.matches needs the whole string to fit: 11 digits, a leading 1, and a second digit
        // of 3, 4, 5, 7, 8 or 9. For example, 13000000000 passes; 12000000000 and 1300000000 (ten
        // digits) fail; a null phone throws NullPointerException.
        final String regex = "1[345789]\\d{9}";
        return phone.matches(regex);
    }

    public <T> void getVerifyCode(String url, String token, String params,
                                  Class<T> clazz, CommonApiCallback<GetVerifyCodeBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

    public <T> void checkVerifyCode(String url, String token, String params,
                                    Class<T> clazz, CommonApiCallback<CheckVerifyBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

    public void enterResetPass(Activity activity, String verifyData, String phoneNumber) {
        Intent intent = new Intent(activity, ResetPassActivity.class);
        intent.putExtra("checkVerifyData", verifyData);
        intent.putExtra("phoneNumber", phoneNumber);
        activity.startActivity(intent);
    }
}
