/*
 * Requests device-status data for the repair list. It forwards url, token, params and response
 * class to the shared CommonApiProvider async post, and the result comes back through the
 * DeviceStatusBean callback.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import com.ralvevo.merchantphone.bean.home.DeviceStatusBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;

public class VehicleRepairPresenter {
    public <T> void loadPageData(String url, String token, String params, Class<T> tClass, CommonApiCallback<DeviceStatusBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, tClass, callback);
    }
}
