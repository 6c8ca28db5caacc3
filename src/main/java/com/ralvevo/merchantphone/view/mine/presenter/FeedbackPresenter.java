package com.ralvevo.merchantphone.view.mine.presenter;

import com.ralvevo.merchantphone.bean.mine.SubmitFeedbackBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;

public class FeedbackPresenter {
    /**
     * Posts the feedback body asynchronously; clazz and token are passed through to the provider
     * unchanged.
     */
    public <T> void realSubmitFeedback(String url, String token, String params,
                                       Class<T> clazz, CommonApiCallback<SubmitFeedbackBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }
}
