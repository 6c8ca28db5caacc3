/*
 * Stateless helper for a device-detail screen. It passes device-info, warning, repair,
 * charge-record, mark-read and delete requests to the shared CommonApiProvider, opens the search
 * and repair-progress screens, and checks a date range. Each request method hands the URL, token,
 * JSON body and target class to postParamsAsync unchanged, and the result goes to the caller's
 * callback.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.bean.home.DeviceInfoBean;
import com.ralvevo.merchantphone.bean.home.DeviceInfoChargeRecordBean;
import com.ralvevo.merchantphone.bean.home.DeviceInfoRepairBean;
import com.ralvevo.merchantphone.bean.home.DeviceInfoWarnBean;
import com.ralvevo.merchantphone.bean.home.MessageDeleteBean;
import com.ralvevo.merchantphone.bean.home.MessageReadBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.SearchActivity;
import com.ralvevo.merchantphone.view.repair.activity.RepairProgressDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceInfoPresenter {

    /**
     * Starts the search screen and finishes the calling activity, so pressing Back from search
     * does not return here.
     */
    public void enterSearch(Activity mActivity) {
        // 进入设备信息搜索页面
        mActivity.startActivity(new Intent(mActivity, SearchActivity.class));
        mActivity.finish();
    }

    /**
     * The type argument names the class the response is parsed into, and nothing here ties it to
     * the callback's bean type, so callers must pass the matching class; the same holds for every
     * request method below.
     */
    public <T> void loadDeviceInfoData(String url, String token, String paramJson, Class<T> type,
                                       CommonApiCallback<DeviceInfoBean> deviceInfoCallback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, deviceInfoCallback);
    }

    public <T> void loadWarnMessageData(String url, String token, String paramJson, Class<T> type,
                                        CommonApiCallback<DeviceInfoWarnBean> deviceInfoWarnCallback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, deviceInfoWarnCallback);
    }

    public <T> void setMessageRead(String url, String token, String paramJson, Class<T> type,
                                   CommonApiCallback<MessageReadBean> messageReadCallback){
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, messageReadCallback);
    }

    public <T> void databaseDataDelete(String url, String token, String paramJson, Class<T> type,
                                       CommonApiCallback<MessageDeleteBean> messageDeleteCallback){
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, messageDeleteCallback);
    }

    public <T> void loadRepairMessageData(String url, String token, String paramJson, Class<T> type,
                                          CommonApiCallback<DeviceInfoRepairBean> deviceInfoRepairCallback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, deviceInfoRepairCallback);
    }

    public <T> void loadChargeRecordData(String url, String token, String paramJson, Class<T> type,
                                         CommonApiCallback<DeviceInfoChargeRecordBean> deviceInfoChargeRecordCallback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, deviceInfoChargeRecordCallback);
    }

    /**
     * The UUID goes under keyRepairProgressUUID, and the detail screen must read that same key.
     * The current activity stays open.
     */
    public void enterRepairProgressDetail(Activity mActivity, String repairUUID) {
        Intent intent = new Intent(mActivity, RepairProgressDetailActivity.class);
        intent.putExtra("keyRepairProgressUUID", repairUUID);
        mActivity.startActivity(intent);
    }

    /**
     * True when start is on or before end, equal dates included. An unparsable string prints the
     * trace and returns false, so bad input counts as an invalid range.
     */
    public boolean checkStartEndDateEqual(String startDateStr, String endDateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = sdf.parse(startDateStr);
            Date endDate = sdf.parse(endDateStr);
            return startDate.compareTo(endDate) <= 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
