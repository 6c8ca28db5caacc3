/*
 * Drives the first step of password recovery: the user enters a phone number, asks for a
 * verification code, then submits that code for checking. Both actions validate the trimmed
 * number, show the shared loading dialog, send a Gson-built JSON body through the injected
 * presenter and handle the reply in a callback that closes the dialog. A successful code request
 * locks the code button in a 30-second countdown run by mHandler and mCountDownRunnable, which
 * share mSeconds. A successful check waits half a second, then passes the reply's data string and
 * the phone number to the presenter to open the reset screen.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.login.GetVerifyCodeBean;
import com.ralvevo.merchantphone.bean.login.params.GetVerifyCodeParam;
import com.ralvevo.merchantphone.bean.mine.CheckVerifyBean;
import com.ralvevo.merchantphone.bean.mine.params.CheckVerifyCodeParam;
import com.ralvevo.merchantphone.dagger.component.mine.DaggerFindPassComponent;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.mine.presenter.FindPassPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import javax.inject.Inject;

/**
 * 忘记密码1
 */
public class FindPassActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    @Inject
    FindPassPresenter mFindPassPresenter;

    private EditText mEtFindPassPhoneNumber;
    private EditText mEtFindPassVerifyCode;
    private TextView mTvFindPassGetVerifyCode;
    private TextView mTvFindPassSubmitVerify;
    // 主线程的Handler
    private Handler mHandler = new Handler();
    // 定义一个默认的秒数常量
    private int defSeconds = 30;
    // 定义秒参数
    private int mSeconds = defSeconds;

    @Override
    public void initActivity() {

        // Must run before any click is handled, since submitVerify and getVerifyCode use
        // mFindPassPresenter without a null check.
        DaggerFindPassComponent.create().inject(this);

        titleBar(R.string.find_pass);
        changeStatusIconColor(true);
    }

    @Override
    protected void initView() {
        mEtFindPassPhoneNumber = findViewById(R.id.et_find_pass_phone_number);
        mEtFindPassVerifyCode = findViewById(R.id.et_find_pass_verify_code);
        mTvFindPassGetVerifyCode = findViewById(R.id.tv_find_pass_get_verify_code);
        mTvFindPassSubmitVerify = findViewById(R.id.tv_find_pass_submit_verify);
    }

    @Override
    protected void initListener() {
        mTvFindPassGetVerifyCode.setOnClickListener(this);
        mTvFindPassSubmitVerify.setOnClickListener(this);

        // Only the code field gets the editor listener, so the Done key submits from there; the
        // phone field has none.
        mEtFindPassVerifyCode.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_find_pass;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_pass_get_verify_code:
                getVerifyCode();
                break;
            case R.id.tv_find_pass_submit_verify:
                submitVerify();
                break;
        }
    }

    private void submitVerify() {

        // A rapid repeat tap is dropped before any validation, so one press cannot fire two check
        // requests.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        String phoneNumber = mEtFindPassPhoneNumber.getText().toString().trim();
        String verifyCode = mEtFindPassVerifyCode.getText().toString().trim();

        // Checks run in order: empty phone, phone format, empty code. The first failure shows its
        // toast and stops, so a missing code is reported only once the phone is valid; an
        // all-space field counts as empty because of the trim.
        if (TextUtils.isEmpty(phoneNumber)) {
            MerchantPhoneToast.showShort(getResources().getString(R.string.phone_number_cannot_be_empty));
            return;
        }

        //判断手机号是否格式正确
        if (!mFindPassPresenter.checkPhone(phoneNumber)) {
            MerchantPhoneToast.showShort(R.string.phone_number_cannot_not_correct);
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            MerchantPhoneToast.showShort(R.string.verify_code_cannot_be_empty);
            return;
        }

        // The check sends the saved login token, where getVerifyCode sends an empty string.
        String token = SpUtil.getString("keyLoginToken");

        mMerchantPhoneDialog.showLoading().show();
        String jsonBodyVerifyCode = GsonUtil.toJSON(new CheckVerifyCodeParam(verifyCode, phoneNumber));
        mFindPassPresenter.checkVerifyCode(CommonApiAddress.URL_CHECK_VERIFY_CODE, token, jsonBodyVerifyCode,
                CheckVerifyBean.class, new CommonApiCallback<CheckVerifyBean>() {
                    @Override
                    public void onFail(String result) {
                        // Qualified call: an unqualified onFail here would resolve to this
                        // callback's own method and recurse, instead of reaching the activity
                        // helper that closes the dialog and toasts.
                        FindPassActivity.this.onFail(result);
                    }

                    @Override
                    public void onSuccess(CheckVerifyBean checkVerifyBean) {
                        mMerchantPhoneDialog.dismiss();
                        // The request can succeed while status is false; then the server's message
                        // is shown and the user stays on this screen.
                        if (checkVerifyBean.isStatus()) {
                            delayEnterResetPass(checkVerifyBean, phoneNumber);
                        } else {
                            MerchantPhoneToast.showShort(checkVerifyBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 间隔进入重置密码页面
     */
    private void delayEnterResetPass(final CheckVerifyBean checkVerifyBean, final String phoneNumber) {
        // Posts to the app-wide handler, not this activity's mHandler; after 500 ms the presenter
        // gets the data string from the check reply and the phone number captured at submit time.
        MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String data = checkVerifyBean.getData();
                mFindPassPresenter.enterResetPass(mActivity, data, phoneNumber);
            }
        }, 500);
    }

    private void getVerifyCode() {

        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // Same trimmed empty and format checks as submitVerify, without the code check.
        String phoneNumber = mEtFindPassPhoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            MerchantPhoneToast.showShort(getResources().getString(R.string.phone_number_cannot_be_empty));
            return;
        }

        //判断手机号是否格式正确
        if (!mFindPassPresenter.checkPhone(phoneNumber)) {
            MerchantPhoneToast.showShort(R.string.phone_number_cannot_not_correct);
            return;
        }

        mMerchantPhoneDialog.showLoading().show();

        // The body holds a fixed first argument and the phone number, and it is sent with an empty
        // token string.
        String jsonBodyVerifyCode = GsonUtil.toJSON(new GetVerifyCodeParam("MerchantPhone", phoneNumber));
        mFindPassPresenter.getVerifyCode(CommonApiAddress.URL_GET_VERIFY_CODE, "", jsonBodyVerifyCode, GetVerifyCodeBean.class,
                new CommonApiCallback<GetVerifyCodeBean>() {

                    @Override
                    public void onFail(String result) {
                        FindPassActivity.this.onFail(result);
                    }

                    @Override
                    public void onSuccess(GetVerifyCodeBean getVerifyCodeBean) {
                        mMerchantPhoneDialog.dismiss();
                        if (getVerifyCodeBean.isStatus()) {
                            MerchantPhoneToast.showShort(getResources().getString(R.string.achieve_verify_code_success));
                            // The countdown starts only after the server reports success, so a
                            // failed request leaves the button clickable for an immediate retry.
                            countDown(mTvFindPassGetVerifyCode);
                        } else {
                            MerchantPhoneToast.showShort(getVerifyCodeBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 下面的方法是启动倒计时
     */
    public void countDown(final TextView btnGetVerifyCode) {
        // Shows mSeconds, greys out and disables the button, then schedules one tick a second
        // later; the runnable calls back here while time remains. From 30: shows 30S, the tick
        // makes 29 and shows 29S, and so on; the tick that reaches 0 resets mSeconds to 30, shows
        // the retry text and re-enables the button, so it stays locked for 30 ticks.
        Resources resources = getResources();
        // 使用Android系统的主线程Handler
        btnGetVerifyCode.setText(mSeconds + "S");
        // 设置不能点击
        btnGetVerifyCode.setClickable(false);
        btnGetVerifyCode.setTextColor(resources.getColor(R.color.color_999999));
        // 实现倒计时
        mHandler.postDelayed(mCountDownRunnable, 1000);
    }

    /**
     * 创建一个runnable用于运行倒计时线程
     */
    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before the check, so the last count shown is 1S.
            --mSeconds;
            if (mSeconds <= 0) {
                // 当秒数减到小于0的时候手动赋值，不然下次就是从-1开始减了
                mSeconds = defSeconds;
                mTvFindPassGetVerifyCode.setText(getResources().getString(R.string.retry_verify_code));
                // 设置可点击
                mTvFindPassGetVerifyCode.setClickable(true);
                mTvFindPassGetVerifyCode.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                // 显示剩余秒数
                mTvFindPassGetVerifyCode.setText(mSeconds + "S");
                // Re-enters countDown, which sets the same text again and posts the next tick;
                // each tick posts at most one successor.
                countDown(mTvFindPassGetVerifyCode);
            }
        }
    };

    private void onFail(String message) {
        // Shared failure path for both requests: the loading dialog is closed before the message
        // is shown.
        mMerchantPhoneDialog.dismiss();
        MerchantPhoneToast.showShort(message);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed; returning false for others leaves them to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitVerify();
            return true;
        }
        return false;
    }
}
