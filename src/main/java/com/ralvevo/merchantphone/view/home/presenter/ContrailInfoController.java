/*
 * Posts a JSON request whose response reaches the callback as a raw string, and checks that one
 * yyyy-MM-dd date does not fall after another.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.home.activity.ContrailInfoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ContrailInfoController {

    private ContrailInfoActivity mContrailInfoActivity;

    public ContrailInfoController(ContrailInfoActivity contrailInfoActivity) {
        mContrailInfoActivity = contrailInfoActivity;
    }

    public void realLoadPageData(String url, String token, String paramJson, CommonApiCallback<String> commonApiCallback) {
        CommonApiProvider.getInstance().postParamsAsyncReturnString(url, token, paramJson, commonApiCallback);
    }

    /**
     * Returns true when the start date is on or before the end date, so equal dates pass despite
     * the name. If either string does not parse, the stack trace is printed and false is returned.
     */
    public boolean checkStartEndDateEqual(String startDateStr, String endDateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = sdf.parse(startDateStr);
            Date endDate = sdf.parse(endDateStr);
            // compareTo gives zero or a negative number when start is on or before end. A start
            // one day later gives a positive number, which returns false.
            return startDate.compareTo(endDate) <= 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
