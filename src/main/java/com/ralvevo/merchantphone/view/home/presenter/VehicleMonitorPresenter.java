/*
 * Sends the vehicle-information request and opens two screens for one device. loadPageData hands
 * url, token, JSON params and response class to the shared CommonApiProvider async post, whose
 * result arrives through the callback. Both enter methods build an explicit Intent that carries
 * the serial under "keyDeviceInfoSerial" and start it from the caller's activity, so both target
 * screens read the same extra key.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.bean.home.VehicleMonitorBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.home.activity.VehicleHistoryInfoActivity;
import com.ralvevo.merchantphone.view.repair.activity.NewRepairActivity;

public class VehicleMonitorPresenter {
    /**
     * The type parameter T is not bound to the callback's VehicleMonitorBean, so the caller must
     * pass the class the callback expects.
     */
    public <T> void loadPageData(String url, String token, String params, Class<T> tClass, CommonApiCallback<VehicleMonitorBean> callback){
        //获取车辆信息
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, tClass, callback);
    }

    //查看车辆历史信息
    public void enterVehicleHistoryInfo(Activity activity, String deviceInfoSerial) {
        Intent intent = new Intent(activity, VehicleHistoryInfoActivity.class);
        intent.putExtra("keyDeviceInfoSerial", deviceInfoSerial);
        activity.startActivity(intent);
    }

    public void enterNewRepair(Activity activity, String deviceInfoSerial) {
        Intent intent = new Intent(activity, NewRepairActivity.class);
        intent.putExtra("keyDeviceInfoSerial", deviceInfoSerial);
        activity.startActivity(intent);
    }

}
