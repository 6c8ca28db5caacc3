/*
 * Backs the account-switching screen. It finds the active account by token, deletes accounts from
 * storage and from the displayed array, saves a login result as both the stored token and a User
 * row, and trims stored accounts to the newest three. The token key string is repeated in three
 * methods here and in ChangePassPresenter, so all copies must stay identical.
 */
package com.ralvevo.merchantphone.view.mine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.bean.login.LoginBean;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.utils.ActivityController;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;

public class SwitchAccountPresenter {
    /**
     * Returns the first index whose token equals the given token, or 0 when none matches, so an
     * unknown token selects the first account. An empty array also returns 0, which is no valid
     * index, and a null token throws.
     */
    public int findCurrentAccount(User[] users, String token) {
        for (int i = 0; i < users.length; i++) {
            if (token.equals(users[i].getToken())) return i;
        }
        return 0;
    }

    public void deleteAccount(User user) {
        UserService.getInstance().delete(user);
    }

    /**
     * Copies all entries except the one at index, shifting later entries down one place; for
     * example, index 1 of [a, b, c] gives [a, c]. The index must be in range, because otherwise
     * the copy writes past the end and throws, and an empty array throws on the negative size.
     */
    public User[] changePageData(int index, User[] users) {
        User[] updatedUsers = new User[users.length - 1];
        for (int i = 0; i < users.length; i++) {
            if (i == index) continue;
            if (i < index) {
                updatedUsers[i] = users[i];
            } else {
                updatedUsers[i - 1] = users[i];
            }
        }
        return updatedUsers;
    }

    public void addAccount(Activity activity) {
        final String KEY_LOGIN_TOKEN = "keyLoginToken";
        ActivityController.removeAllActivity();
        Intent intent = new Intent(activity, LoginActivity.class);
        // The current token is read before it is removed, so LoginActivity still receives it as
        // the "token" extra while the stored key is cleared.
        intent.putExtra("token", SpUtil.getString(KEY_LOGIN_TOKEN));
        SpUtil.remove(KEY_LOGIN_TOKEN);
        activity.startActivity(intent);
    }

    public <T> void checkToken(String url, String token, String params, Class<T> clazz,
                               CommonApiCallback<LoginBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

    public void saveLoginToken(String token) {
        final String KEY_LOGIN_TOKEN = "keyLoginToken";
        SpUtil.saveString(KEY_LOGIN_TOKEN, token);
    }

    public void saveUserInfo(LoginBean loginBean) {
        User user = new User();
        LoginBean.DataBean data = loginBean.getData();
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
        // 只保留升序列表末尾的3个账号
        User[] users = UserService.getInstance().queryAllUsersAsc();
        // With 5 stored users this deletes indexes 0 and 1 and leaves the last three; with 3 or
        // fewer users, length minus 3 is zero or negative and nothing is deleted.
        for (int i = 0; i < users.length - 3; i++) {
            UserService.getInstance().delete(users[i]);
        }
    }
}
