package com.ralvevo.merchantphone.view.home.presenter;

import com.ralvevo.merchantphone.bean.home.GlorietteSingleBucketHistoryWorkBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GlorietteHistoryInfoPresenter {

    /**
     * Maps 0 to "一" through 8 to "九", one higher than the index. Any value outside 0..8 gives an
     * empty string.
     */
    public String getChineseNumStr(int num) {
        String[] chineseNumArr = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String chineseNumStr = "";
        if (num >= 0 && num < chineseNumArr.length) {
            chineseNumStr = chineseNumArr[num];
        }
        return chineseNumStr;
    }

    public <T> void initPageData(String url, String token, String paramJson, Class<T> type,
                                 CommonApiCallback<GlorietteSingleBucketHistoryWorkBean> glorietteSingleBucketHistoryWorkCallback) {
        // 获取垃圾桶历史工作数据
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, glorietteSingleBucketHistoryWorkCallback);
    }

    /**
     * True when the start date is not after the end date.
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

    /**
     * Returns today moved back one month as yyyy-MM-dd; Calendar rolls January back to December of
     * the previous year, and a day the previous month lacks becomes its last day (March 31 gives
     * the end of February).
     */
    public String getLastMonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        Date startTime = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(startTime);
    }
}
