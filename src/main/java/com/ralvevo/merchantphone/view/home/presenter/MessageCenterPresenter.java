/*
 * Passes message-center requests (list load, mark as read, clear and delete) to
 * CommonApiProvider's asynchronous POST, each with the caller's URL, token, JSON body, target
 * class and callback. It also opens the detail screen from a MessageReadBean, the bean type that
 * setMessageRead's callback receives.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.bean.home.MessageCenterBean;
import com.ralvevo.merchantphone.bean.home.MessageClearBean;
import com.ralvevo.merchantphone.bean.home.MessageDeleteBean;
import com.ralvevo.merchantphone.bean.home.MessageReadBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.home.activity.MessageDetailActivity;

public class MessageCenterPresenter {

    public <T> void loadVehicleMessageData(String url, String token, String paramJson, Class<T> type,
                                           CommonApiCallback<MessageCenterBean> vehicleMessageCenterCallback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, vehicleMessageCenterCallback);
    }

    public <T> void setMessageRead(String url, String token, String paramJson, Class<T> type,
                                   CommonApiCallback<MessageReadBean> messageReadCallback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, messageReadCallback);
    }

    /**
     * Clear and delete differ only in the bean type their callbacks expect; what the server does
     * is set by url and paramJson.
     */
    public <T> void databaseDataClear(String url, String token, String paramJson, Class<T> type,
                                      CommonApiCallback<MessageClearBean> messageClearCallback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, messageClearCallback);
    }

    public <T> void databaseDataDelete(String url, String token, String paramJson, Class<T> type,
                                       CommonApiCallback<MessageDeleteBean> messageDeleteCallback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, paramJson, type, messageDeleteCallback);
    }

    /**
     * Copies the title, creation time and alert content from the bean's data into three string
     * extras, which the detail screen must read under the same keys. The calling activity stays
     * open.
     */
    public void enterMessageDetail(Activity mActivity, MessageReadBean messageReadBean) {
        MessageReadBean.DataBean data = messageReadBean.getData();

        String alertTitle = data.getTitle();
        String alertCreateTime = data.getCreateDt();
        String alertContent = data.getAlertContent();

        // 显示通知详情布局
        Intent intent = new Intent(mActivity, MessageDetailActivity.class);

        intent.putExtra("keyAlertTitle", alertTitle);
        intent.putExtra("keyAlertTime", alertCreateTime);
        intent.putExtra("keyAlertContent", alertContent);

        mActivity.startActivity(intent);
    }
}
