/*
 * Gathers the login screen's helper actions. It forwards verify-code and login requests to
 * CommonApiProvider.postParamsAsync unchanged, copies a successful login's data into a User
 * record, and stores the token under keyLoginToken. It also caps stored users at three and starts
 * the main, password-recovery, licence web page and phone dialer screens. It has no fields, so
 * each method depends only on its arguments and the singletons it calls.
 */
package com.ralvevo.merchantphone.view.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralvevo.merchantphone.bean.login.GetVerifyCodeBean;
import com.ralvevo.merchantphone.bean.login.LoginBean;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.MainActivity;
import com.ralvevo.merchantphone.view.WebPageActivity;
import com.ralvevo.merchantphone.view.mine.activity.FindPassActivity;
import com.ralvevo.merchantphone.network.CommonApiAddress;

public class LoginPresenter {

    /**
     * 检查手机号码是否正确
     *
     * @param phoneNumber
     * @return
     */
    public boolean checkPhone(String phoneNumber) {
        // The pattern must match the whole string: 11 digits, starting with 1 and then one of 3,
        // 4, 5, 7, 8 or 9. For example, 13812345678 passes, 12812345678 fails on the second digit,
        // and a 10-digit number fails on length. A null argument throws NullPointerException.
        return phoneNumber.matches("1[345789]\\d{9}");
    }

    /**
     * 获取验证码
     *
     * @param url
     * @param token
     * @param params
     * @param clazz
     * @param callback
     * @param <T>
     */
    public <T> void getVerifyCode(String url,
                                  String token,
                                  String params,
                                  Class<T> clazz,
                                  CommonApiCallback<GetVerifyCodeBean> callback) {
        // Only forwards the call. The response reaches the caller through callback, and clazz is
        // handed on untouched for the provider to use.
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

    /**
     * 跳转主页
     *
     * @param activity
     */
    public void enterMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing the calling activity takes it off the back stack, so pressing Back on the main
        // screen does not return here.
        activity.finish();
    }

    /**
     * 验证码登录
     *
     * @param url
     * @param token
     * @param params
     * @param clazz
     * @param callback
     * @param <T>
     */
    public <T> void verifyCodeLogin(String url,
                                    String token,
                                    String params,
                                    Class<T> clazz,
                                    CommonApiCallback<LoginBean> callback) {
        // Same forwarding as getVerifyCode. Only the callback's bean type differs.
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

    /**
     * 保存用户信息
     *
     * @param loginBean
     */
    public void saveUserInfo(LoginBean loginBean) {
        User user = new User();

        // A response without data makes getData return null, and the first setter call below then
        // throws NullPointerException.
        LoginBean.DataBean userData = loginBean.getData();

        // The token is stored on the record so that later lookups by token, such as
        // UserService.queryUserByToken on the account page, can find this user.
        user.setToken(userData.getToken());

        user.setCreateDt(userData.getCreateDt());
        user.setUserUuid(userData.getUserUuid());
        user.setPrincipal(userData.getPrincipal());
        user.setUserName(userData.getName());
        user.setUserMobile(userData.getUserMobile());
        user.setUserAvatar(userData.getUserAvatar());

        user.setRoleList(userData.getRoles());
        user.setAdminMemberUuid(userData.getAdminMemberUuid());
        user.setMerchantUuid(userData.getMerchantUuid());
        user.setMerchantName(userData.getMerchantName());
        user.setMerchantMemberUuid(userData.getMerchantMemberUuid());
        user.setNeedInitProfile(userData.isNeedInitProfile());

        // The record is handed to UserService.updateIfExistOfInsert once every field above is
        // filled.
        UserService.getInstance().updateIfExistOfInsert(user);
    }

    /**
     * 密码登录
     *
     * @param url
     * @param token
     * @param params
     * @param clazz
     * @param callback
     * @param <T>
     */
    public <T> void passwordLogin(String url,
                                  String token,
                                  String params,
                                  Class<T> clazz,
                                  CommonApiCallback<LoginBean> callback) {
        // Same forwarding as getVerifyCode, with a LoginBean callback.
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

    /**
     * 保存登录 token
     *
     * @param token
     */
    public void saveLoginToken(String token) {
        // MineFragment reads this same key to find the current user and removes it on sign-out, so
        // the key string must stay identical in both places.
        SpUtil.saveString("keyLoginToken", token);
    }

    /**
     * 跳转找回密码界面
     *
     * @param activity
     */
    public void enterFindPass(Activity activity) {
        Intent intent = new Intent(activity, FindPassActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入隐私协议页面
     *
     * @param activity
     * @param webPageTitle
     */
    public void enterWebPage(Activity activity, String webPageTitle) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("webPageTitle", webPageTitle);
        // The URL is always URL_USER_LICENSES, whatever title is passed in.
        intent.putExtra("webPageUrl", CommonApiAddress.URL_USER_LICENSES);
        activity.startActivity(intent);
    }

    /**
     * 限制本地用户列表的数量
     */
    public void limitUserCount() {
        // 先查询，返回升序
        User[] users = UserService.getInstance().queryAllUsersAsc();

        // 超过 3 个将最前面的数据移除
        for (int i = 0; i < users.length - 3; i++) {
            // With 5 users in ascending order, the loop runs for i = 0 and 1 and deletes those
            // two, keeping the last three. With 3 or fewer users, length - 3 is at most 0 and
            // nothing is deleted.
            UserService.getInstance().delete(users[i]);
        }
    }

    /**
     * 拨打电话
     *
     * @param activity
     * @param number
     */
    public void callPhone(Activity activity, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call,
        // so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

}
