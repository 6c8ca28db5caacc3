/*
 * Loads track data for the contrail screen. loadContrailData passes the request to the shared
 * CommonApiProvider async post, and the parsed ContrailDataBean returns through the callback. The
 * constructor keeps a reference to the owning ViewContrailActivity.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import com.ralvevo.merchantphone.bean.home.ContrailDataBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.home.activity.ViewContrailActivity;

public class ViewContrailController {
    private ViewContrailActivity mViewContrailActivity;

    public ViewContrailController(ViewContrailActivity viewContrailActivity) {
        mViewContrailActivity = viewContrailActivity;
    }

    public void loadContrailData(String url, String token, String params, Class<ContrailDataBean> contrailDataBeanClass, CommonApiCallback<ContrailDataBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, contrailDataBeanClass, callback);
    }
}
