/*
 * Helpers for the change-password screen. They open the find-password screen and post the change
 * request asynchronously, with the result delivered through the callback. After a change they
 * clear the saved login token and return to the login screen.
 */
package com.ralvevo.merchantphone.view.mine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.bean.mine.ChangePassBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.utils.ActivityController;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;
import com.ralvevo.merchantphone.view.mine.activity.FindPassActivity;

public class ChangePassPresenter {
    public void enterFindPass(Activity activity) {
        activity.startActivity(new Intent(activity, FindPassActivity.class));
    }

    public <T> void realChangePass(String url, String token, String params,
                                   Class<T> clazz, CommonApiCallback<ChangePassBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

    public void enterLogin(Activity activity) {
        // The key string must match the one SwitchAccountPresenter saves and reads, or the old
        // token would stay stored after a password change.
        final String KEY_LOGIN_TOKEN = "keyLoginToken";
        SpUtil.remove(KEY_LOGIN_TOKEN);
        // The saved token is removed before ActivityController.removeAllActivity runs, and
        // LoginActivity is started only after both calls.
        ActivityController.removeAllActivity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
