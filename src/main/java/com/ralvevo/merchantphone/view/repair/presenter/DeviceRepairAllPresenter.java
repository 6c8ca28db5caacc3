package com.ralvevo.merchantphone.view.repair.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.bean.repair.LoadRepairProgressBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.repair.activity.RepairProgressDetailActivity;

public class DeviceRepairAllPresenter {
    /**
     * Posts token and params to url asynchronously; clz is the type the response is parsed into
     * and should agree with the callback's bean type.
     */
    public <T> void loadDeviceRepairAll(String url, String token, String params, Class<T> clz, CommonApiCallback<LoadRepairProgressBean> callback) {
        CommonApiProvider
                .getInstance()
                .postParamsAsync(url, token, params, clz, callback);
    }

    public void enterRepairProgressDetail(Activity activity, String uuid) {
        Intent intent = new Intent(activity, RepairProgressDetailActivity.class);
        // The extra key "keyRepairProgressUUID" must match the key RepairProgressDetailActivity
        // reads; the UUID selects which repair record it shows.
        intent.putExtra("keyRepairProgressUUID", uuid);
        activity.startActivity(intent);
    }
}
