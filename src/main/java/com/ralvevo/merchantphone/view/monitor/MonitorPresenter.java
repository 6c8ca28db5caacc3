/*
 * Opens device screens and passes device list requests on to the network layer. loadDeviceData
 * hands its arguments unchanged to the CommonApiProvider singleton, which sends the POST
 * asynchronously and reports back through the given callback. Each enter method builds an explicit
 * Intent for one screen, copies device fields into string-keyed extras and starts that screen from
 * the caller's activity, so the receiving screen must read the same keys. Nothing is kept between
 * calls except one constant.
 */
package com.ralvevo.merchantphone.view.monitor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.monitor.LoadAroundDeviceBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.SearchActivity;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.activity.ContrailInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.DeviceInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.GlorietteMonitorActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleMonitorActivity;

public class MonitorPresenter {
    /**
     * Product catalog value that sends enterDeviceMonitor to the vehicle screen; any other
     * catalog, null included, goes to the gloriette screen.
     */
    private final String CAR = "CAR";

    /**
     * Returns at once; the result arrives later through commonApiCallback, whose type is fixed to
     * LoadAroundDeviceBean whatever tClass is.
     */
    public <T> void loadDeviceData(String url, String token, String params, Class<T> tClass, CommonApiCallback<LoadAroundDeviceBean> commonApiCallback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, tClass, commonApiCallback); // 这里直接发起网络请求
    }

    /**
     * 进入设备详情页
     * @param activity
     * @param deviceInfo
     */
    public void enterDeviceInfo(Activity activity, LoadAroundDeviceBean.DataBean deviceInfo) {
        Intent intent = new Intent(activity, DeviceInfoActivity.class);
        intent.putExtra("keyDeviceInfoSerial",deviceInfo.getSerial());
        intent.putExtra("keyDeviceInfoCatalog",deviceInfo.getProductCatalog());
        intent.putExtra("keyDeviceInfoUuid",deviceInfo.getProductInstanceUuid());
        activity.startActivity(intent);
    }

    /**
     * 进入设备监控实时页
     * @param activity
     * @param productInstanceUuid
     * @param deviceMessage
     */
    public void enterDeviceMonitor(Activity activity, String productInstanceUuid, LoadAroundDeviceBean.DataBean deviceMessage) {
        // Calling equals on the constant means a null catalog does not throw; it falls through to
        // the else branch.
        if (CAR.equals(deviceMessage.getProductCatalog())) {
            Intent intent = new Intent(activity, VehicleMonitorActivity.class);
            // The serial is taken from deviceMessage, while the uuid comes from the separate
            // parameter.
            intent.putExtra("keyVehicleMonitorSerial", String.valueOf(deviceMessage.getSerial()));
            intent.putExtra("keyVehicleMonitorUuid", productInstanceUuid);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, GlorietteMonitorActivity.class);
            intent.putExtra("keyGlorietteMonitorSerial", String.valueOf(deviceMessage.getSerial()));
            intent.putExtra("keyGlorietteMonitorUuid", productInstanceUuid);
            activity.startActivity(intent);
        }
    }

    /**
     * 进入搜索页
     * @param activity
     */
    public void enterSearchPage(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    /**
     * 进入搜索页同时将搜索的内容存入Intent中
     * @param activity
     * @param content
     */
    public void enterSearchPage(Activity activity, String content) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // Opens the same screen as the overload above, with the search text added under
        // keySearchContent.
        intent.putExtra("keySearchContent", content);
        activity.startActivity(intent);
    }

    /**
     * 进入运行轨迹页
     * @param activity
     * @param serial
     */
    public void enterContrailInfo(Activity activity, String serial) {
        // TextUtils.isEmpty treats null and the empty string the same way, so either one shows a
        // toast and no screen opens.
        if (TextUtils.isEmpty(serial)) {
            MerchantPhoneToast.showShort(R.string.no_serial_data);
        } else {
            Intent intent = new Intent(activity, ContrailInfoActivity.class);
            intent.putExtra("keyVehicleSerial", serial);
            activity.startActivity(intent);
        }
    }
}
