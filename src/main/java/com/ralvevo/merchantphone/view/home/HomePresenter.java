/*
 * Gathers the home screen's actions: async POST requests through the shared CommonApiProvider,
 * activity launches with string extras, an update check against the installed version code, and
 * removal of a file in the public Downloads folder. It holds no state, so each method works on its
 * own and calls need no particular order.
 */
package com.ralvevo.merchantphone.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.ralvevo.merchantphone.bean.home.HomePageBean;
import com.ralvevo.merchantphone.bean.mine.CheckUpdateBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.view.SearchActivity;
import com.ralvevo.merchantphone.view.home.activity.GlorietteActivity;
import com.ralvevo.merchantphone.view.home.activity.MessageCenterActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleActivity;

import java.io.File;

/**
 *
 * PackageName：com.ralvevo.merchantphone.view.home
 * Description： 首页Fragment的控制类.
 *              此类中会封装首页Fragment的网络请求功能，各个Activity的启动功能等。
 **/
public class HomePresenter {

    public HomePresenter() {
    }

    public <T> void loadPageData(String url,
                                 String token,
                                 String params,
                                 Class<T> typeClass,
                                 CommonApiCallback<HomePageBean> commonApiCallback) {
        // Passes all arguments through unchanged; the result arrives later on commonApiCallback,
        // not as a return value.
        CommonApiProvider.getInstance()
                .postParamsAsync(
                        url,
                        token,
                        params,
                        typeClass,
                        commonApiCallback);
    }

    /**
     * 启动消息Activity
     * @param typeData 消息类型
     */
    public void enterMessagePage(Activity context,String typeData) {
        Intent enterMessageIntent = new Intent(context, MessageCenterActivity.class);
        // The message type goes under the key "keyMessage", which the receiving activity must read
        // with the same key.
        enterMessageIntent.putExtra("keyMessage",typeData);
        context.startActivity(enterMessageIntent);
    }

    /**
     * 启动车系Activity
     * @param index 选中的index
     */
    public void enterVehicleOverview(Activity context, int index) {
        Intent intent = new Intent(context, VehicleActivity.class);
        // The index is sent as a String (for example, 2 becomes "2"), so the vehicle screen must
        // read a string extra, not an int.
        intent.putExtra("keyVehicleIndex",String.valueOf(index));
        context.startActivity(intent);
    }

    /**
     * 启动沃尔米特配件
     * @param index 选中的index
     */
    public void enterGlorietteOverView(Activity context, int index) {
        Intent intent = new Intent(context, GlorietteActivity.class);
        // Like the vehicle launch, the index is stored as a String under "keyGlorietteIndex".
        intent.putExtra("keyGlorietteIndex",String.valueOf(index));
        context.startActivity(intent);
    }

    /**
     * 进入搜索页，带上搜索框里面的内容
     * @param content  搜索框里面输入的内容
     */
    public void enterSearchPage(Activity context, String content) {
        Intent enterSearchPage = new Intent(context, SearchActivity.class);
        // Unlike the no-argument overload below, this one passes the typed text under
        // "keySearchContent".
        enterSearchPage.putExtra("keySearchContent",content);
        context.startActivity(enterSearchPage);
    }

    /**
     * 直接进入搜索页
     */
    public void enterSearchPage(Activity context) {
        // No extra is added, so the search page receives no "keySearchContent".
        Intent enterSearchPage = new Intent(context, SearchActivity.class);
        context.startActivity(enterSearchPage);
    }

    public <T> void loadUpdateData(String url,
                                   String token,
                                   String params,
                                   Class<T> type,
                                   CommonApiCallback<CheckUpdateBean> apiCallback) {
        // Works the same way as loadPageData, but the callback is typed for the update-check
        // response.
        CommonApiProvider.getInstance().postParamsAsync(url,token,params,type,apiCallback);
    }

    public boolean neededUpdate(Activity context, CheckUpdateBean checkUpdateBeanData) {
        // The installed version code, which is compared against the server's online version code.
        int versionCode = MerchantPhoneUtil.getVersionCode(context);
        boolean neededUpdate;
        //当前版本小于服务器版本
        if (checkUpdateBeanData.getData().getOnlineVersionCode() > versionCode) {
            //需要更新
            neededUpdate = true;
        } else {
            //不需要更新
            neededUpdate = false;
        }
        // The comparison is strict: a server version of 12 against an installed 11 gives true,
        // while 12 against 12, or any lower server value, gives false.
        return neededUpdate;
    }

    public File clearApk(String saveFileName) {
        // Resolves the shared public Downloads directory.
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File saveFile = new File(externalStoragePublicDirectory, saveFileName);
        if (saveFile.exists()) {
            // An existing file with this name is removed first, so a new download starts from an
            // empty path; the returned File names that path either way.
            saveFile.delete();
        }
        return saveFile;
    }
}
