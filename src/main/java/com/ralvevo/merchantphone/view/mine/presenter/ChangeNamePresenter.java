package com.ralvevo.merchantphone.view.mine.presenter;

import com.ralvevo.merchantphone.bean.mine.ChangeUserNameBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;

public class ChangeNamePresenter {
    /**
     * Sends params as a POST to url asynchronously; the result is delivered later through
     * callback, not returned here.
     */
    public <T> void realSubmitUserName(String url, String token, String params,
                                       Class<T> clazz, CommonApiCallback<ChangeUserNameBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }
}
