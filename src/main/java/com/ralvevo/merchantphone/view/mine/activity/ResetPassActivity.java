/*
 * Screen for setting a new password for a phone number handed over in the launching Intent,
 * together with a verification value from the same Intent. initActivity injects the presenter,
 * reads the extras and wires the title bar action to submitNewPass; the keyboard Done action on
 * the confirm field calls the same method. submitNewPass checks the input locally, shows a loading
 * dialog and sends the request as JSON with the stored login token. On success it removes that
 * token and, after a short delay, has the presenter close pages and open login. initListener fills
 * the phone field from mPhoneNumber, so initIntentData must have run before it.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.mine.ResetPassBean;
import com.ralvevo.merchantphone.bean.mine.params.ResetPassParam;
import com.ralvevo.merchantphone.dagger.component.mine.DaggerResetPassComponent;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.mine.presenter.ResetPassPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import javax.inject.Inject;

/**
 * 类名：ResetPassActivity <br>
 * 注释：重置密码页 <br>
 */
public class ResetPassActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Set by DaggerResetPassComponent in initActivity and null before that, so no submit path may
     * run earlier.
     */
    @Inject
    ResetPassPresenter mResetPassPresenter;

    private EditText mEtResetPassPhoneNumber;
    private EditText mEtResetPassNewPass;
    private EditText mEtResetPassConfirmPass;

    /**
     * Value of the "checkVerifyData" extra, passed as the second ResetPassParam argument; null if
     * the extra is absent.
     */
    private String mIdData;
    private String mPhoneNumber;

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_pass;
    }

    @Override
    public void initActivity() {
        DaggerResetPassComponent.create().inject(this);

        initIntentData();

        changeStatusIconColor(true);

        // The title bar's action click submits the form, the same path as the keyboard Done
        // action.
        titleBar(R.string.reset_pass, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPass();
            }
        });
    }

    private void submitNewPass() {

        // Drops rapid repeat taps so the same request is not sent twice.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // Input is trimmed, so a value of only spaces counts as empty and is rejected below.
        String newPass = mEtResetPassNewPass.getText().toString().trim();
        String confirmPass = mEtResetPassConfirmPass.getText().toString().trim();

        if (TextUtils.isEmpty(newPass)) {
            MerchantPhoneToast.showShort(R.string.new_pass_cannot_be_empty);
            return;
        }

        if (TextUtils.isEmpty(confirmPass)) {
            MerchantPhoneToast.showShort(R.string.new_pass_confirm_cannot_be_empty);
            return;
        }

        // 判断密码格式
        boolean isPass = mResetPassPresenter.checkPass(newPass);

        // The format rule runs before the match check, so a new password that breaks the rule
        // shows the rule message even when the two fields also differ.
        if (!isPass) {
            MerchantPhoneToast.showShort(R.string.set_pass_rules);
            return;
        }

        // 判断密码是否和确认密码相同
        if (!newPass.equals(confirmPass)) {
            MerchantPhoneToast.showShort(R.string.two_pass_not_match);
            return;
        }

        // The dialog only appears once validation passes, and each callback dismisses it.
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();

        // The request is authorised with the token stored under "keyLoginToken", the same key that
        // is removed after a successful reset.
        String token = SpUtil.getString("keyLoginToken");

        // 请求提交新密码
        ResetPassParam param = new ResetPassParam(mPhoneNumber, mIdData, newPass);
        String json = GsonUtil.toJSON(param);
        mResetPassPresenter.resetPass(CommonApiAddress.URL_RESET_PASS, token, json, ResetPassBean.class, new CommonApiCallback<ResetPassBean>() {
            @Override
            public void onSuccess(ResetPassBean bean) {
                mMerchantPhoneDialog.dismiss();
                // A response that reached onSuccess can still report failure through its status
                // flag; the server message is shown in that case.
                if (bean.isStatus()) {
                    MerchantPhoneToast.showShort(R.string.reset_pass_success);

                    // 清除登录 token
                    SpUtil.remove("keyLoginToken");
                    // 关闭所有页面，进入登录页
                    clearActivityEnterLogin();
                } else {
                    MerchantPhoneToast.showShort(bean.getMessage());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                mMerchantPhoneDialog.dismiss();
                MerchantPhoneToast.showShort(errorMsg);
            }
        });
    }

    /**
     * Defers the presenter's close-and-go-to-login step by 500 ms on the app handler, after the
     * success toast has already been shown.
     */
    private void clearActivityEnterLogin() {
        MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mResetPassPresenter.clearActivityEnterLogin(mActivity);
            }
        }, 500);
    }

    @Override
    protected void initView() {
        mEtResetPassPhoneNumber = findViewById(R.id.et_reset_pass_phone_number);
        mEtResetPassNewPass = findViewById(R.id.et_reset_pass_new_pass);
        mEtResetPassConfirmPass = findViewById(R.id.et_reset_pass_confirm_pass);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The phone number comes from the Intent and is shown read-only, so the user cannot change
        // which account is reset.
        mEtResetPassPhoneNumber.setText(mPhoneNumber);
        mEtResetPassPhoneNumber.setEnabled(false);
        // Only the confirm field submits from the keyboard.
        mEtResetPassConfirmPass.setOnEditorActionListener(this);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        mIdData = intent.getStringExtra("checkVerifyData");
        mPhoneNumber = intent.getStringExtra("phoneNumber");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the Done action; any other action returns false and is left to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitNewPass();
            return true;
        }
        return false;
    }
}
