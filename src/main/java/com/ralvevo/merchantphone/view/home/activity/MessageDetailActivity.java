/*
 * Shows one message's title, time and content, all passed in as intent extras. initActivity
 * injects the presenter, sets the status icon color, titles the bar and reads the extras into
 * fields. initData then copies those fields into the three text views, turning a missing or empty
 * extra into an empty string.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.dagger.component.home.DaggerMessageDetailComponent;
import com.ralvevo.merchantphone.view.home.presenter.MessageDetailPresenter;

import javax.inject.Inject;

/**
 * 消息中心点击进入该界面显示消息详情
 */
public class MessageDetailActivity extends BaseActivity {
    @Inject
    MessageDetailPresenter mMessageDetailPresenter;

    private TextView mTvMessageDetailTitle, mTvMessageDetailTime, mTvMessageDetailContent;
    private String mAlertTitle, mAlertTime, mAlertContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initActivity() {
        DaggerMessageDetailComponent.create().inject(this);
        changeStatusIconColor(true);
        titleBar(R.string.message_detail);
        // The extras are stored here so they are available when initData fills the views.
        initIntentData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // An absent extra yields null; it is replaced by an empty string later, when the views are
        // filled.
        mAlertTitle = intent.getStringExtra("keyAlertTitle");
        mAlertTime = intent.getStringExtra("keyAlertTime");
        mAlertContent = intent.getStringExtra("keyAlertContent");
    }

    @Override
    protected void initView() {
        mTvMessageDetailTitle = findViewById(R.id.tv_message_detail_title);
        mTvMessageDetailTime = findViewById(R.id.tv_message_detail_time);
        mTvMessageDetailContent = findViewById(R.id.tv_message_detail_content);
    }

    /**
     * This screen has no interactive views, so nothing is registered.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty is true for both null and "", so in either case the view gets ""
        // instead of null.
        mTvMessageDetailTitle.setText(TextUtils.isEmpty(mAlertTitle) ? "" : mAlertTitle);
        mTvMessageDetailTime.setText(TextUtils.isEmpty(mAlertTime) ? "" : mAlertTime);
        mTvMessageDetailContent.setText(TextUtils.isEmpty(mAlertContent) ? "" : mAlertContent);
    }
}
