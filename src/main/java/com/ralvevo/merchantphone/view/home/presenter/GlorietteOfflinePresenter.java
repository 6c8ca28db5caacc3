/*
 * Sends a device-status page request with the caller's URL, token and JSON filter through
 * CommonApiProvider, and the DeviceStatusBean result goes to the callback.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import com.ralvevo.merchantphone.bean.home.DeviceStatusBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;

public class GlorietteOfflinePresenter {

    public <T> void loadPageData(String url, String token, String paramJson, Class<T> type, CommonApiCallback<DeviceStatusBean> commonApiCallback) {
        // 通过异步网络请求获得设备状态信息
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, commonApiCallback);
    }
}
