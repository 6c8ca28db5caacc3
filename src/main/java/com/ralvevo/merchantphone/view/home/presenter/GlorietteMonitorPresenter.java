/*
 * Loads monitoring data for one instance through CommonApiProvider and opens two follow-up
 * screens: the history screen, which takes the instance's numbers from a loaded
 * GlorietteMonitorBean, and the new-repair screen, which takes a device serial.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.home.GlorietteMonitorBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.home.activity.GlorietteHistoryInfoActivity;
import com.ralvevo.merchantphone.view.repair.activity.NewRepairActivity;

public class GlorietteMonitorPresenter {

    public <T> void loadPageData(String url, String token, String paramJson, Class<T> type,
                                 CommonApiCallback<GlorietteMonitorBean> glorietteMonitorCallback) {
        // 通过POST异步网络请求获得的实例监视数据
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, glorietteMonitorCallback);
    }

    /**
     * Needs a bean whose getData() is filled, which means one from a successful load. Both ints
     * are sent as strings, so the history screen must read them as strings; for example,
     * instanceId 7 is sent as "7".
     */
    public void enterGlorietteHistory(BaseActivity mActivity, GlorietteMonitorBean glorietteMonitorBean) {
        GlorietteMonitorBean.DataBean dataBean = glorietteMonitorBean.getData();

        Intent intent = new Intent(mActivity, GlorietteHistoryInfoActivity.class);
        int garbageNum = dataBean.getGarbageNum();
        int instanceId = dataBean.getInstanceId();

        intent.putExtra("keyGlorietteHistoryInfoNum", String.valueOf(garbageNum));
        intent.putExtra("keyGlorietteHistoryInfoInstanceId", String.valueOf(instanceId));
        mActivity.startActivity(intent);
    }

    /**
     * The serial goes under keyDeviceInfoSerial. The current activity is not finished, so pressing
     * Back returns here.
     */
    public void enterNewRepair(Activity mActivity, String serial) {
        Intent intent = new Intent(mActivity, NewRepairActivity.class);
        intent.putExtra("keyDeviceInfoSerial", serial);
        mActivity.startActivity(intent);
    }
}
