/*
 * Holds stateless actions for the account page. It forwards update-check and sign-out requests to
 * CommonApiProvider.postParamsAsync, compares the server's version code with the installed one,
 * and deletes an old APK from the public Downloads folder. It also clears the internal cache and
 * starts the personal info, settings, feedback, change-password, switch-account and login screens.
 * MineFragment calls all of these, and no method keeps state between calls.
 */
package com.ralvevo.merchantphone.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.ralvevo.merchantphone.bean.mine.CheckUpdateBean;
import com.ralvevo.merchantphone.bean.mine.SignOutBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.utils.ActivityController;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;
import com.ralvevo.merchantphone.view.mine.activity.ChangePassActivity;
import com.ralvevo.merchantphone.view.mine.activity.FeedbackActivity;
import com.ralvevo.merchantphone.view.mine.activity.PersonalInfoActivity;
import com.ralvevo.merchantphone.view.mine.activity.SettingsActivity;
import com.ralvevo.merchantphone.view.mine.activity.SwitchAccountActivity;

import java.io.File;
import java.io.IOException;

public class MinePresenter {

    /**
     * 更新信息
     *
     * @param url
     * @param token
     * @param params
     * @param clazz
     * @param callback
     * @param <T>
     */
    public <T> void loadUpdateData(String url,
                                   String token,
                                   String params,
                                   Class<T> clazz,
                                   CommonApiCallback<CheckUpdateBean> callback) {
        // Only forwards the call. The result arrives through callback on whatever path the
        // provider uses.
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

    /**
     * 判断是否需要更新
     *
     * @param activity
     * @param checkUpdateBean
     * @return
     */
    public boolean neededUpdate(Activity activity, CheckUpdateBean checkUpdateBean) {
        int currentVersionCode = MerchantPhoneUtil.getVersionCode(activity);

        // The comparison is strictly greater. With an online code of 12 and an installed code of
        // 11 an update is needed, while equal codes return false. A response without data throws
        // here.
        return checkUpdateBean.getData().getOnlineVersionCode() > currentVersionCode;
    }

    /**
     * 进入个人信息界面
     *
     * @param activity
     */
    public void enterPersonalInfo(Activity activity) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 删除 Download 文件夹中的同名 apk 文件
     *
     * @param title apk 文件名
     */
    public File clearApk(String title) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, title);
        // A file is deleted only if it resolves inside Downloads and already exists. The boolean
        // result of delete is not checked.
        if (isInsideDir(dir, file) && file.exists()) {
            file.delete();
        }

        // The File is returned whether or not it existed or was deleted.
        return file;
    }

    /**
     * Same canonical-path check as in MineFragment: the resolved path must start with the
     * directory path plus a separator.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 进入设置界面
     *
     * @param activity
     */
    public void enterSettings(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入意见反馈界面
     *
     * @param activity
     */
    public void enterFeedback(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 进入修改密码界面
     *
     * @param activity
     */
    public void enterChangePass(Activity activity) {
        Intent intent = new Intent(activity, ChangePassActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 清除缓存
     *
     * @param activity
     */
    public void clearAppCache(Activity activity) {
        // Delegates entirely to MerchantPhoneUtil.cleanInternalCache.
        MerchantPhoneUtil.cleanInternalCache(activity);
    }

    /**
     * 切换账号
     *
     * @param activity
     */
    public void enterSwitchAccount(Activity activity) {
        Intent intent = new Intent(activity, SwitchAccountActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 关闭所有界面，并跳转登录界面
     *
     * @param activity
     */
    public void clearActivityEnterLogin(Activity activity) {
        // ActivityController.removeAllActivity runs first, and LoginActivity is started from the
        // given activity afterwards.
        ActivityController.removeAllActivity();

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 发送退出登录请求
     *
     * @param url
     * @param token
     * @param params
     * @param clazz
     * @param callback
     * @param <T>
     */
    public <T> void realSignOut(String url,
                                String token,
                                String params,
                                Class<T> clazz,
                                CommonApiCallback<SignOutBean> callback) {
        // Forwards the sign-out request unchanged. The caller handles both outcomes through
        // callback.
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

}
