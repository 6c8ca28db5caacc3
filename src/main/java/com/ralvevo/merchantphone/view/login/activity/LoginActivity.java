/*
 * Phone-number login screen with two modes that share one input field: SMS verify code (mode 1,
 * the starting mode) and password (mode 0). Taps and the keyboard's Done action go through onClick
 * and onEditorAction to the checks in submitLogin, which sends the matching request through the
 * injected LoginPresenter. Each callback dismisses the loading dialog, and a true status hands off
 * to onLoginSuccess, which stores session data and moves on. A Handler-driven countdown locks the
 * get-code button after a code is sent, with countDown and mCountDownRunnable sharing mSeconds.
 */
package com.ralvevo.merchantphone.view.login.activity;

import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.login.GetVerifyCodeBean;
import com.ralvevo.merchantphone.bean.login.LoginBean;
import com.ralvevo.merchantphone.bean.login.params.GetVerifyCodeParam;
import com.ralvevo.merchantphone.bean.login.params.PasswordLoginParam;
import com.ralvevo.merchantphone.bean.login.params.VerifyCodeLoginParam;
import com.ralvevo.merchantphone.dagger.component.login.DaggerLoginComponent;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneDialog;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.login.presenter.LoginPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Dagger fills this field from DaggerLoginComponent in initActivity. Every click path calls
     * into it, so injection must happen before any listener fires.
     */
    @Inject
    LoginPresenter mLoginPresenter;

    /**
     * The Handler is built on the thread that constructs the activity, the main thread, so
     * countdown ticks run where views may be changed.
     */
    private Handler mHandler = new Handler();
    /**
     * Length of the countdown in seconds. mSeconds goes back to this value when a countdown ends
     * or is restored.
     */
    private int defSeconds = 30;
    private int mSeconds = defSeconds;
    /**
     * One countdown tick, run one second after countDown posts it. It lowers mSeconds. While the
     * value is above zero, it shows the value and calls countDown to post the next tick. At zero
     * it resets mSeconds and makes the button clickable again with retry text. Example: countDown
     * shows "30S", the ticks show 29S down to 1S, and the tick that reaches 0 restores the button,
     * about 30 seconds in all.
     */
    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            mSeconds--;
            if (mSeconds <= 0) {
                mSeconds = defSeconds;
                mTvLoginGetVerifyCode.setText(getResources().getString(R.string.retry_verify_code));
                mTvLoginGetVerifyCode.setClickable(true);
                mTvLoginGetVerifyCode.setTextColor(getResources().getColor(R.color.color_343434));
                mTvLoginChangePassLogin.setEnabled(true);
                mTvLoginChangePassLogin.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            } else {
                mTvLoginGetVerifyCode.setText(mSeconds + "S");
                countDown(mTvLoginGetVerifyCode);
            }
        }
    };

    //登录界面 views
    private EditText mEtLoginPhone;
    private EditText mEtLoginVerifyCode;
    private View mVLoginSeparateLine;
    private TextView mTvLoginGetVerifyCode;
    private TextView mTvLoginChangePassLogin;
    private TextView mTvLoginFindPass;
    private Button mBtnLoginSubmit;
    private TextView mTvLoginTips;
    private CheckBox mCbLoginUserLicenses;
    private TextView mTvLoginScanLicenses;
    /**
     * A phone entry shorter than this keeps the submit button disabled. submitLogin still checks
     * the number separately with the presenter's checkPhone.
     */
    private static final int PHONE_NUMBER_LENGTH = 11;


    /**
     * Login mode: 1 is verify-code login and 0 is password login. changePassSignIn toggles the
     * value, and changeLoginMode redraws the form to match it.
     */
    private int mLoginMode = 1;


    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initActivity() {
        DaggerLoginComponent.create().inject(this);
        changeStatusIconColor(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mEtLoginPhone = findViewById(R.id.et_login_phone);
        mEtLoginVerifyCode = findViewById(R.id.et_login_verify_code);
        mVLoginSeparateLine = findViewById(R.id.v_login_separate_line);
        mTvLoginGetVerifyCode = findViewById(R.id.tv_login_get_verify_code);
        mTvLoginChangePassLogin = findViewById(R.id.tv_login_change_pass_login);
        mTvLoginFindPass = findViewById(R.id.tv_login_find_pass);
        mBtnLoginSubmit = findViewById(R.id.btn_login_submit);
        mTvLoginTips = findViewById(R.id.tv_login_tips);
        mCbLoginUserLicenses = findViewById(R.id.cb_login_user_licenses);
        mTvLoginScanLicenses = findViewById(R.id.tv_login_scan_user_licenses);
        // Starts in verify-code mode. changeLoginMode needs the views found above, so it must run
        // after them.
        mLoginMode = 1;
        changeLoginMode();
    }

    @Override
    protected void initListener() {
        // LinkMovementMethod makes link spans in the licence text respond to taps.
        mTvLoginScanLicenses.setMovementMethod(LinkMovementMethod.getInstance());
        //改变登录方式
        mTvLoginChangePassLogin.setOnClickListener(this);
        mTvLoginGetVerifyCode.setOnClickListener(this);
        mBtnLoginSubmit.setOnClickListener(this);
        mTvLoginFindPass.setOnClickListener(this);
        mEtLoginVerifyCode.setOnEditorActionListener(this);
        mTvLoginFindPass.setOnClickListener(this);
        mTvLoginScanLicenses.setOnClickListener(this);

        // onLoginSuccess saves this flag as true, so later visits open with the licence box
        // already ticked.
        boolean firstRunReflect = SpUtil.getBoolean("keyFirstRunReflect");
        mCbLoginUserLicenses.setChecked(firstRunReflect);

        // Submit starts disabled. The watcher below enables it once the phone field holds at least
        // PHONE_NUMBER_LENGTH characters: 10 digits keep it disabled and 11 enable it.
        mBtnLoginSubmit.setBackgroundResource(R.drawable.bg_button_unable);
        mBtnLoginSubmit.setEnabled(false);
        mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is read untrimmed, so spaces count toward the length here, though
                // submitLogin trims them.
                String phone = editable.toString();
                if (!TextUtils.isEmpty(phone) && phone.length() >= PHONE_NUMBER_LENGTH) {
                    mBtnLoginSubmit.setEnabled(true);
                    mBtnLoginSubmit.setBackgroundResource(R.drawable.selector_bg_button_enable);
                } else {
                    mBtnLoginSubmit.setEnabled(false);
                    mBtnLoginSubmit.setBackgroundResource(R.drawable.bg_button_unable);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_change_pass_login:
                changePassSignIn();
                break;
            case R.id.tv_login_get_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_login_submit:
                submitLogin();
                break;
            case R.id.tv_login_find_pass:
                enterFindPass();
                break;
            case R.id.tv_login_scan_user_licenses:
                Resources resources = getResources();
                // The licence page address comes from a string resource and is passed to the
                // presenter's enterWebPage.
                enterWebPage(resources.getString(R.string.user_licenses_agreement));
                break;
            default:
                break;
        }
    }

    private void enterWebPage(String url) {
        // Returns early when MerchantPhoneUtil.isFastDoubleClick reports a rapid repeat tap, so
        // the screen is not opened twice.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        mLoginPresenter.enterWebPage(mActivity, url);
    }

    private void enterFindPass() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        mLoginPresenter.enterFindPass(mActivity);
    }

    private void submitLogin() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        String phone = mEtLoginPhone.getText().toString().trim();
        boolean checked = mCbLoginUserLicenses.isChecked();
        // The checks run in a fixed order, and each failure stops with its own toast: empty phone,
        // then unticked licence box, then the presenter's checkPhone. Only after all three pass
        // does mLoginMode choose the request.
        if (TextUtils.isEmpty(phone)) {
            MerchantPhoneToast.showShort(getResources().getString(R.string.phone_number_cannot_be_empty));
        } else if (!checked) {
            MerchantPhoneToast.showShort(getResources().getString(R.string.check_user_licenses_first));
        } else {
            boolean checkPhone = mLoginPresenter.checkPhone(phone);
            if (!checkPhone) {
                MerchantPhoneToast.showShort(R.string.phone_number_cannot_not_correct);
            } else {
                switch (mLoginMode) {
                    case 0:
                        passwordLogin(phone);
                        break;
                    case 1:
                        verifyCodeLogin(phone);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void passwordLogin(String phone) {
        // In password mode the shared code field holds the password.
        String password = mEtLoginVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            MerchantPhoneToast.showShort(R.string.password_cannot_be_empty);
        } else {
            // The loading dialog stays up until the callback runs; both onSuccess and onFail
            // dismiss it.
            mMerchantPhoneDialog.showLoading().show();
            String requestData = GsonUtil.toJSON(new PasswordLoginParam(phone, password));
            // The token argument is empty because no session exists before login.
            mLoginPresenter.passwordLogin(CommonApiAddress.URL_PASSWORD_LOGIN, "", requestData, LoginBean.class, new CommonApiCallback<LoginBean>() {
                @Override
                public void onFail(String msg) {
                    LoginActivity.this.onFail(msg);
                }

                @Override
                public void onSuccess(LoginBean loginBean) {
                    mMerchantPhoneDialog.dismiss();
                    // A false status shows the server's message; only a true status reaches
                    // onLoginSuccess.
                    if (loginBean.isStatus()) {
                        onLoginSuccess(loginBean);
                    } else {
                        MerchantPhoneToast.showShort(loginBean.getMessage());
                    }
                }
            });
        }
    }

    private void onLoginSuccess(LoginBean loginBean) {
        // Both callers check isStatus before calling, so from them only the else branch runs. This
        // branch chooses its toast by the current mode.
        if (!loginBean.isStatus()) {
            if (mLoginMode == 1) {
                MerchantPhoneToast.showShort("短信验证码不对");
            } else {
                MerchantPhoneToast.showShort("密码错误");
            }
        } else {
            // Saves the licence acceptance for the next visit. It runs before the role check, so
            // it is saved even for accounts refused below.
            SpUtil.saveBoolean("keyFirstRunReflect", true);
            loginBean.getData().getMerchantMemberUuid();
            // Only accounts whose role list contains "merchant:super" go on into the app; all
            // others get the service dialog.
            boolean contains = loginBean.getData().getRoles().contains("merchant:super");

            if (contains) {
                MerchantPhoneToast.showShort(getResources().getString(R.string.login_success));
                // Registers the push alias as the user's mobile number, with sequence 0.
                JPushInterface.setAlias(mActivity, 0, loginBean.getData().getUserMobile());
                mLoginPresenter.saveUserInfo(loginBean);
                mLoginPresenter.saveLoginToken(loginBean.getData().getToken());
                //限制用户数量
                mLoginPresenter.limitUserCount();
                // Navigation happens after a 500 ms delay (see delayEnterMain), once the user info
                // and token above are saved.
                delayEnterMain();
            } else {
                Resources resources = mActivity.getResources();
                String title = resources.getString(R.string.have_not_device_tips);
                String content = resources.getString(R.string.have_not_device_message);
                // The service number is shown in the dialog and passed to the call button.
                String serviceNum = "0000-12345678";
                String mobileString = "<html><body>&nbsp<font color=\"#0270FF\">" + serviceNum + "</font>&nbsp</body></html>";
                // Wraps the number in coloured HTML inside the message. replace changes nothing
                // unless the resource text contains this exact number, and Html.fromHtml below
                // renders the markup.
                content = content.replace(serviceNum, mobileString);
                String cancel = resources.getString(R.string.cancel);
                String call = resources.getString(R.string.call);
                MerchantPhoneDialog dialog = new MerchantPhoneDialog(mActivity);
                // Cancel only closes the dialog. Call closes it and passes the number to the
                // presenter's callPhone.
                dialog.showDouble(title, Html.fromHtml(content), cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        mLoginPresenter.callPhone(mActivity, serviceNum);
                    }
                });
                dialog.show();
            }
        }
    }

    private void verifyCodeLogin(String phone) {
        // In verify-code mode the shared field holds the SMS code.
        String verifyCode = mEtLoginVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            MerchantPhoneToast.showShort(getResources().getString(R.string.verify_code_cannot_be_empty));
        } else {
            mMerchantPhoneDialog.showLoading().show();
            // VerifyCodeLoginParam takes the code first and the phone second, the reverse of
            // PasswordLoginParam.
            String requestData = GsonUtil.toJSON(new VerifyCodeLoginParam(verifyCode, phone));
            mLoginPresenter.verifyCodeLogin(CommonApiAddress.URL_VERIFY_CODE_LOGIN, "", requestData, LoginBean.class, new CommonApiCallback<LoginBean>() {
                @Override
                public void onFail(String msg) {
                    LoginActivity.this.onFail(msg);
                }

                @Override
                public void onSuccess(LoginBean loginBean) {
                    mMerchantPhoneDialog.dismiss();
                    if (loginBean.isStatus()) {
                        onLoginSuccess(loginBean);
                    } else {
                        MerchantPhoneToast.showShort(loginBean.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Shared failure path for every request: it closes the loading dialog opened before the call
     * and shows the message.
     */
    private void onFail(String msg) {
        mMerchantPhoneDialog.dismiss();
        MerchantPhoneToast.showShort(msg);
    }

    private void delayEnterMain() {
        // Posted on the application-wide handler rather than mHandler, so removeCallbacks in
        // restoreVerifyCode does not cancel it.
        MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoginPresenter.enterMainActivity(mActivity);
            }
        }, 500);
    }


    private void getVerifyCode() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        String phone = mEtLoginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MerchantPhoneToast.showShort(getResources().getString(R.string.phone_number_cannot_be_empty));
        } else {
            //检验手机号是否填写的正确
            boolean checkPhone = mLoginPresenter.checkPhone(phone);
            if (!checkPhone) {
                MerchantPhoneToast.showShort(R.string.phone_number_cannot_not_correct);
            } else {
                mMerchantPhoneDialog.showLoading().show();
                // The request carries "MerchantPhone" as its first field, together with the phone
                // number.
                String requestData = GsonUtil.toJSON(new GetVerifyCodeParam("MerchantPhone", phone));
                mLoginPresenter.getVerifyCode(CommonApiAddress.URL_GET_VERIFY_CODE, "", requestData,GetVerifyCodeBean.class, new CommonApiCallback<GetVerifyCodeBean>() {
                            @Override
                            public void onFail(String msg) {
                                LoginActivity.this.onFail(msg);
                            }

                            @Override
                            public void onSuccess(GetVerifyCodeBean verifyCodeBean) {
                                mMerchantPhoneDialog.dismiss();
                                if (verifyCodeBean.isStatus()) {
                                    MerchantPhoneToast.showShort(getResources().getString(R.string.achieve_verify_code_success));
                                    //获取验证码成功后 验证码数字输入框需要获取焦点
                                    mEtLoginVerifyCode.requestFocus();
                                    // The countdown starts only on a true status, so a failed
                                    // request leaves the button clickable for a retry.
                                    countDown(mTvLoginGetVerifyCode);
                                } else {
                                    MerchantPhoneToast.showShort(verifyCodeBean.getMessage());
                                }
                            }
                        });

            }
        }
    }

    private void changePassSignIn() {
        // Flips 1 to 0 and any other value to 1, then redraws the form.
        mLoginMode = mLoginMode == 1 ? 0 : 1;
        changeLoginMode();
    }

    /**
     * Resets the countdown at once: mSeconds goes back to defSeconds, and the pending tick is
     * removed so mCountDownRunnable does not run again.
     */
    private void restoreVerifyCode() {
        mSeconds = defSeconds;
        mHandler.removeCallbacks(mCountDownRunnable);
        mTvLoginGetVerifyCode.setText(getResources().getString(R.string.achieve));
        mTvLoginGetVerifyCode.setClickable(true);
        mTvLoginGetVerifyCode.setTextColor(getResources().getColor(R.color.color_333333));
        mTvLoginChangePassLogin.setEnabled(true);
        mTvLoginChangePassLogin.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
    }


    private void changeLoginMode() {
        // These views show in both modes; the switch below sets only what differs between them.
        mEtLoginPhone.setVisibility(View.VISIBLE);
        mEtLoginVerifyCode.setVisibility(View.VISIBLE);
        mTvLoginChangePassLogin.setVisibility(View.VISIBLE);
        mBtnLoginSubmit.setVisibility(View.VISIBLE);
        mCbLoginUserLicenses.setVisibility(View.VISIBLE);
        mTvLoginScanLicenses.setVisibility(View.VISIBLE);
        switch (mLoginMode) {
            case 0:
                // Password mode hides the get-code button and its separator, shows find-password
                // and masks the shared field.
                mVLoginSeparateLine.setVisibility(View.GONE);
                mTvLoginGetVerifyCode.setVisibility(View.GONE);
                mTvLoginFindPass.setVisibility(View.VISIBLE);
                mEtLoginVerifyCode.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEtLoginVerifyCode.setHint(R.string.MNBusiness_pass);
                mTvLoginChangePassLogin.setText(R.string.verify_code_login);
                break;
            case 1:
                // Code mode brings back the get-code button and separator and switches the field
                // to a numeric keypad.
                mVLoginSeparateLine.setVisibility(View.VISIBLE);
                mTvLoginGetVerifyCode.setVisibility(View.VISIBLE);
                mTvLoginFindPass.setVisibility(View.GONE);
                mEtLoginVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEtLoginVerifyCode.setHint(R.string.verify_code);
                mTvLoginChangePassLogin.setText(R.string.pass_login);
                break;
            default:
                break;
        }
        // Keeps the cursor at the end of the shared code or password field after the input type
        // change.
        String codeOrPassword = mEtLoginVerifyCode.getText().toString().trim();
        if (!TextUtils.isEmpty(codeOrPassword)) {
            mEtLoginVerifyCode.setSelection(codeOrPassword.length());
        }
    }

    /**
     * Shows the current mSeconds, disables and greys the button, then posts one tick for one
     * second later. getVerifyCode makes the first call, and each tick calls it again until
     * mSeconds reaches zero.
     */
    public void countDown(TextView textView) {
        Resources resources = getResources();
        textView.setText(mSeconds + "S");
        textView.setClickable(false);
        textView.setTextColor(resources.getColor(R.color.color_9a9a9a));
        mHandler.postDelayed(mCountDownRunnable, 1000);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            // Done on the keyboard submits as if the button were tapped. Returning true consumes
            // the event; other actions return false and get default handling.
            case EditorInfo.IME_ACTION_DONE:
                submitLogin();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // There is no break here: after the token is saved, control falls into default and
            // then on to super.onKeyDown.
            case KeyEvent.KEYCODE_BACK:
                saveTokenIfExist();
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveTokenIfExist() {
        // Reads the "token" extra of the Intent that started this screen and stores it under
        // "keyLoginToken" when it is not empty. A null or empty extra leaves the stored token
        // unchanged.
        String token = getIntent().getStringExtra("token");
        if (!TextUtils.isEmpty(token))
            SpUtil.saveString("keyLoginToken", token);
    }
}
