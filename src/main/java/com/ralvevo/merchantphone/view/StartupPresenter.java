/*
 * Backs StartupActivity's steps, holding no state of its own. It sends the token check, persists
 * the token in preferences and the user record through UserService, trims stored users, and starts
 * the next screen, finishing the current one.
 */
package com.ralvevo.merchantphone.view;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.bean.login.LoginBean;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;

public class StartupPresenter {

    public StartupPresenter() {
    }

    /**
     * clazz tells the provider what to parse the response into. The callback is typed LoginBean,
     * so clazz has to match it, as StartupActivity does by passing LoginBean.class.
     */
    public <T> void checkToken(String url, String token, String jsonParams, Class<T> clazz, CommonApiCallback<LoginBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, jsonParams, clazz, callback);
    }

    public void saveLoginToken(String token) {
        SpUtil.saveString("keyLoginToken", token);
    }

    public void saveUserInfo(LoginBean bean) {
        User user = new User();
        // Every field of the stored user is copied from the response's data object, including the
        // token set just before.
        LoginBean.DataBean data = bean.getData();

        user.setToken(data.getToken());
        user.setCreateDt(data.getCreateDt());
        user.setUserUuid(data.getUserUuid());
        user.setPrincipal(data.getPrincipal());
        user.setUserName(data.getName());
        user.setUserMobile(data.getUserMobile());
        user.setUserAvatar(data.getUserAvatar());
        user.setRoleList(data.getRoles());
        user.setAdminMemberUuid(data.getAdminMemberUuid());
        user.setMerchantUuid(data.getMerchantUuid());
        user.setMerchantName(data.getMerchantName());
        user.setMerchantMemberUuid(data.getMerchantMemberUuid());
        user.setNeedInitProfile(data.isNeedInitProfile());

        UserService.getInstance().updateIfExistOfInsert(user);
    }

    public void limitUserCount() {
        // Deletes all but the last three entries of the returned array. For example, five users
        // delete indices 0 and 1; with three or fewer, length minus 3 is at most zero and nothing
        // is deleted.
        User[] allUsers = UserService.getInstance().queryAllUsersAsc();

        for (int i = 0; i < allUsers.length - 3; i++) {
            UserService.getInstance().delete(allUsers[i]);
        }
    }

    public void enterMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing removes the startup screen, so Back from the main screen does not return to
        // it.
        activity.finish();
    }

    public void enterLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);

        activity.startActivity(intent);
        activity.finish();
    }

}
