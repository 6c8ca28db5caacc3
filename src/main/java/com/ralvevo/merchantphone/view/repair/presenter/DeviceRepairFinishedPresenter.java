/*
 * Forwards an asynchronous post of token and parameters to the CommonApiProvider singleton, with a
 * callback typed for LoadRepairProgressBean. It also starts RepairProgressDetailActivity with the
 * chosen record's UUID as an intent extra. No state is held between the two calls, so they can run
 * in either order.
 */
package com.ralvevo.merchantphone.view.repair.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.bean.repair.LoadRepairProgressBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.repair.activity.RepairProgressDetailActivity;

public class DeviceRepairFinishedPresenter {
    /**
     * Posts token and params to url asynchronously; clz sets the parse type of the response and
     * should match LoadRepairProgressBean.
     */
    public <T> void loadDeviceRepairFinishedProgress(String url, String token, String params, Class<T> clz, CommonApiCallback<LoadRepairProgressBean> callback) {
        CommonApiProvider
                .getInstance()
                .postParamsAsync(url, token, params, clz, callback);
    }

    public void enterRepairProgressDetail(Activity activity, String uuid) {
        Intent intent = new Intent(activity, RepairProgressDetailActivity.class);
        // This key literal is repeated in every presenter here that opens the detail screen, so
        // renaming it means editing each copy.
        intent.putExtra("keyRepairProgressUUID", uuid);
        activity.startActivity(intent);
    }
}
