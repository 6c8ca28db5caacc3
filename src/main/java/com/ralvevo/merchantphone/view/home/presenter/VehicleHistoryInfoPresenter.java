/*
 * Supports a vehicle-history screen. It gives a default start date one month back, checks that a
 * start date is not after an end date, and posts the history query through CommonApiProvider to
 * the caller's callback.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import com.ralvevo.merchantphone.bean.home.VehicleHistoryInfoBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VehicleHistoryInfoPresenter {

    /**
     * Today minus one month in yyyy-MM-dd; a day that does not exist in that month becomes its
     * last day (March 31 gives the end of February).
     */
    public String getLastMonthDate() {
        Calendar calendar = Calendar.getInstance();
        // Only the month field moves, and the year adjusts when needed, so a day in January
        // becomes a day in December of the previous year.
        calendar.add(Calendar.MONTH, -1);
        Date startTime = calendar.getTime();
        // Calendar.getInstance and this formatter both use the default time zone, so the formatted
        // day matches the local calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(startTime);
    }

    /**
     * Same yyyy-MM-dd check as the other presenters: true when start is on or before end, and
     * false when either string cannot be parsed.
     */
    public boolean checkStartEndDate(String startDateStr, String endDateStr) {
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

    public <T> void loadPageData(String url, String token, String paramJson, Class<T> type,
                                 CommonApiCallback<VehicleHistoryInfoBean> vehicleHistoryInfoCallback) {
        // 通过异步网络请求获得车辆历史信息
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, vehicleHistoryInfoCallback);
    }
}
