package com.ralvevo.merchantphone.view.mine.presenter;

import com.ralvevo.merchantphone.bean.mine.ChangeUserNameBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;

public class ChangeNamePresenter {
    /**
     * Sends jsonStr as a POST to url asynchronously; the result is delivered later through
     * callback, not returned here.
     */
    public <T> void realSubmitUserName(String url, String jsonStr, String tag,
                                       Class<T> clazz, CommonApiCallback<ChangeUserNameBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, jsonStr, tag, clazz, callback);
    }
}
