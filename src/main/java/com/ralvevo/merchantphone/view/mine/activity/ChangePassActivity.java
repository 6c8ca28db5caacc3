/*
 * Changes the user's password. The phone field is prefilled from the user record that matches the
 * stored token, then locked. The old, new and confirmation passwords are checked in a fixed order
 * before the request goes to the change-password endpoint through the injected presenter. A true
 * status leads, after 500 ms, to the presenter's login navigation, while a false status shows the
 * server message. The title-bar action and the Done key on the confirmation field both run the
 * same validation. The forgot-old-password link hands off to the presenter's find-password
 * navigation.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.mine.ChangePassBean;
import com.ralvevo.merchantphone.bean.mine.params.ChangePassParam;
import com.ralvevo.merchantphone.dagger.component.mine.DaggerChangePassComponent;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.mine.presenter.ChangePassPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import javax.inject.Inject;

public class ChangePassActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {
    /*
     * 修改密码页面
     */
    private EditText mEtChangePassPhoneNumber;
    private EditText mEtChangePassOldPass;
    private EditText mEtChangePassNewPass;
    private EditText mEtChangePassConfirmNewPass;
    private TextView mTvChangePassForgetOld;

    @Inject
    ChangePassPresenter mChangePassPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void initActivity() {
        // 注册依赖注入
        DaggerChangePassComponent.create().inject(this);

        changeStatusIconColor(true);
        titleBar(R.string.set_mnbusiness_pass, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitChangePass();
            }
        });
    }

    /**
     * The token is read at submit time and passed through to the request, so the call uses
     * whatever value is stored at that moment.
     */
    private void submitChangePass() {
        // 从SharePreferences中查询token
        final String token = SpUtil.getString("keyLoginToken");
        // 从界面上获取数据
        String phoneNumber = mEtChangePassPhoneNumber.getText().toString().trim();
        String oldPass = mEtChangePassOldPass.getText().toString().trim();
        String newPass = mEtChangePassNewPass.getText().toString().trim();
        String confirmNewPass = mEtChangePassConfirmNewPass.getText().toString().trim();

        // 各种判空与校验
        if (TextUtils.isEmpty(oldPass)) {
            MerchantPhoneToast.showShort(R.string.hint_input_old_pass);
        } else if (TextUtils.isEmpty(newPass)) {
            MerchantPhoneToast.showShort(R.string.hint_input_new_pass);
        } else if (TextUtils.isEmpty(confirmNewPass)) {
            MerchantPhoneToast.showShort(R.string.hint_input_confirm_new_pass);
        } else if (!newPass.equals(confirmNewPass)) {
            MerchantPhoneToast.showShort(R.string.two_pass_not_match);
        } else if (!MerchantPhoneUtil.checkPhone(phoneNumber)) {
            MerchantPhoneToast.showShort(R.string.phone_number_cannot_not_correct);
        } else if (newPass.matches("^[A-Za-z0-9]{6,12}")) {
            realChangePass(token, phoneNumber, oldPass, newPass);
        } else {
            MerchantPhoneToast.showShort(R.string.password_unmatch_rules);
        }
    }

    private void realChangePass(String token, String phoneNumber, String oldPass,
                                String newPass) {
        // showLoading() returns the dialog, so show() can be chained on it; the success and
        // failure callbacks both dismiss it.
        mMerchantPhoneDialog.showLoading().show();
        // 组合参数
        String params = GsonUtil.toJSON(new ChangePassParam(oldPass, phoneNumber, newPass));
        mChangePassPresenter.realChangePass(CommonApiAddress.URL_CHANGE_PASS, token,
                params, ChangePassBean.class, new CommonApiCallback<ChangePassBean>() {
                    @Override
                    public void onSuccess(ChangePassBean model) {
                        mMerchantPhoneDialog.dismiss();
                        // Only a true status moves on to login; otherwise the server's message is
                        // shown and the user stays on this page.
                        if (model.isStatus()) {
                            // 修改成功
                            enterLogin();
                        } else {
                            MerchantPhoneToast.showShort(model.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        mMerchantPhoneDialog.dismiss();
                    }
                });

    }

    /**
     * Runs the presenter's login navigation after 500 ms on the app-wide handler, passing the base
     * class's mActivity as the context.
     */
    private void enterLogin() {
        MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mChangePassPresenter.enterLogin(mActivity);
            }
        }, 500);
    }

    @Override
    protected void initView() {
        mEtChangePassPhoneNumber = findViewById(R.id.et_change_pass_phone_number);
        mEtChangePassOldPass = findViewById(R.id.et_change_pass_old_pass);
        mEtChangePassNewPass = findViewById(R.id.et_change_pass_new_pass);
        mEtChangePassConfirmNewPass = findViewById(R.id.et_change_pass_confirm_new_pass);
        mTvChangePassForgetOld = findViewById(R.id.tv_change_pass_forget_old);
    }

    @Override
    protected void initListener() {
        mTvChangePassForgetOld.setOnClickListener(this);
        mEtChangePassConfirmNewPass.setOnEditorActionListener(this);
    }

    /**
     * The phone number comes from the user row found by the stored token, and the field is
     * disabled. The number that checkPhone validates and the request sends is therefore the stored
     * one, not user input.
     */
    @Override
    protected void initData() {
        mMerchantPhoneDialog.showLoading();
        // 手机号填入本地存储的手机号，禁止修改
        String token = SpUtil.getString("keyLoginToken");
        String phoneNumber = UserService.getInstance().queryUserPhoneByToken(token);
        mEtChangePassPhoneNumber.setText(phoneNumber);
        mEtChangePassPhoneNumber.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_pass_forget_old:
                forgetOldPass();
                break;
            default:
                break;
        }
    }

    private void forgetOldPass() {
        // Skips navigation when MerchantPhoneUtil.isFastDoubleClick() reports a repeat tap, so the
        // find-password page is not opened twice.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        // 进入到找回密码页面
        mChangePassPresenter.enterFindPass(mActivity);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // This listener is attached only to the confirmation field, so Done there submits; other
        // actions return false and are left to the editor.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitChangePass();
            return true;
        }
        return false;
    }
}
