/*
 * Drives the reset-password step. It posts the new password asynchronously, checks the password's
 * format locally, and sends the user back to the login screen.
 */
package com.ralvevo.merchantphone.view.mine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.bean.mine.ResetPassBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.utils.ActivityController;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;

public class ResetPassPresenter {
    public <T> void resetPass(String url, String token, String params, Class<T> clazz,
                              CommonApiCallback<ResetPassBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

    public void clearActivityEnterLogin(Activity activity) {
        // Unlike ChangePassPresenter.enterLogin, this method removes no saved token before
        // starting LoginActivity.
        ActivityController.removeAllActivity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public boolean checkPass(String pass) {
        // Needs a whole-string match of 6 to 12 ASCII letters or digits. For example, "abc123"
        // passes, while "abc12" (five characters) and "abc_123" fail; a null pass throws
        // NullPointerException.
        final String regex = "[a-zA-Z0-9]{6,12}";
        return pass.matches(regex);
    }
}
