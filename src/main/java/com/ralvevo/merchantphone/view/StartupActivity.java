/*
 * Runs the launch sequence. On the first run a license dialog must be accepted before anything
 * else. Then the four runtime permissions in mPermissions are requested one at a time, and the
 * stored login token is checked only once all are held. mPermissionIndex is the shared cursor
 * through that array: applyPermission skips entries already granted, and
 * onRequestPermissionsResult advances it on a grant, so both paths end in checkLogin. checkLogin
 * either validates the token through StartupPresenter and opens the main screen, or opens the
 * login screen after a three-second delay.
 */
package com.ralvevo.merchantphone.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.login.LoginBean;
import com.ralvevo.merchantphone.dagger.component.DaggerStartupComponent;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.ActivityController;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneDialog;
import com.ralvevo.merchantphone.view.customview.dialog.UserLicensePolicyDialog;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import javax.inject.Inject;

public class StartupActivity extends BaseActivity {

    /**
     * Must be injected before checkLogin runs, since every step after the permissions goes through
     * the presenter.
     */
    @Inject
    StartupPresenter mStartupPresenter;

    /**
     * 权限列表
     */
    private String[] mPermissions = {Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA};

    /**
     * 权限index
     */
    private int mPermissionIndex = 0;

    /**
     * 权限请求requestCode
     */
    private int mRequestPermissionCode = 100;

    @Override
    public void initActivity() {
        DaggerStartupComponent.create().inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_startup;
    }

    @Override
    protected void initView() {
        // The flag becomes true when the license is agreed to, and also in checkLogin once a token
        // is found; while it reads false the license dialog comes first.
        boolean isFirstReflect = SpUtil.getBoolean("keyFirstRunReflect");

        if (!isFirstReflect) {
            UserLicensePolicyDialog userLicensePolicyDialog = new UserLicensePolicyDialog(this);
            userLicensePolicyDialog.setOnOptionClickListener(new UserLicensePolicyDialog.OnOptionClickListener() {
                @Override
                public void onRejectClicked() {
                    // Nothing is saved on rejection, so the dialog appears again at the next
                    // start.
                    ActivityController.exitApplication();
                }

                @Override
                public void onAgreeClicked() {
                    // Saved before any permission is asked, so a later start skips the dialog even
                    // if the permission step is abandoned.
                    SpUtil.saveBoolean("keyFirstRunReflect", true);

                    //验证权限
                    handlePermissions();
                }
            });
            userLicensePolicyDialog.show();
        } else {
            //验证权限
            handlePermissions();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for this request code are handled, and an empty grantResults is ignored,
        // leaving the flow waiting. Each request carries exactly one permission, so index 0 is the
        // only entry.
        if (requestCode == mRequestPermissionCode && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A denial leaves mPermissionIndex unchanged, so the same permission is asked for
                // again; below API 23 a denial does nothing further.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A false rationale after a denial means the system will not show the prompt
                    // again, so the user is sent to the settings page instead.
                    boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);
                    if (!showRationale) {
                        //被拒绝且勾选不再提醒
                        handleNotAskPermission();
                    } else {
                        // Rationale allowed: the same permission at the current index is requested
                        // again at once.
                        applyPermission(mPermissions[mPermissionIndex]);
                    }
                }
            } else {
                //用户授权成功
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
                    // Storage is recorded and the folders are created as soon as storage is
                    // granted, before the remaining permissions are asked.
                    SpUtil.saveBoolean("keyGrantedStorage", true);

                    //初始化文件夹目录
                    MerchantPhoneApp.getInstance().initFiles();
                }
                // The cursor moves only on a grant. For example, with four permissions, the grant
                // of index 3 makes it 4 and moves on to checkLogin.
                mPermissionIndex++;

                if (mPermissionIndex >= mPermissions.length) {
                    checkLogin();
                } else {
                    applyPermission(mPermissions[mPermissionIndex]);
                }
            }
        }
    }

    /**
     * 跳转到APP详情页
     */
    private void handleNotAskPermission() {
        MerchantPhoneDialog merchantPhoneDialog = new MerchantPhoneDialog(mActivity);
        merchantPhoneDialog.showSingle(R.string.warm_tips, R.string.go2_app_detail_page, R.string.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's page in system settings so permissions can be granted by hand,
                // and closes this screen. The flow only resumes when the activity is started
                // again.
                Intent intent = getAppDetailSettingIntent();
                startActivity(intent);
                finish();
            }
        }).show();
    }

    private void handlePermissions() {
        // Storage granted before this start, not through the request, is recorded too, so that
        // initFiles makes the folders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            SpUtil.saveBoolean("keyGrantedStorage", true);
            MerchantPhoneApp.getInstance().initFiles();
        }
        // isAllGranted is true below API 23, so older devices go straight to checkLogin.
        if (!isAllGranted()) {
            // An explanation dialog precedes the first system prompt; the prompt starts only when
            // the user confirms.
            showRequestPermissionDialog();
        } else {
            checkLogin();
        }
    }

    /**
     * 检查登录信息
     */
    private void checkLogin() {
        String token = SpUtil.getString("keyLoginToken");

        // A missing or empty token skips the network check and leads to login after the same
        // three-second delay.
        if (!TextUtils.isEmpty(token)) {
            // A user who already holds a token will not be shown the license dialog again.
            SpUtil.saveBoolean("keyFirstRunReflect", true);
            mMerchantPhoneDialog.showLoading().show();

            //有登录信息
            String url = CommonApiAddress.URL_CHECK_TOKEN;
            // The token is sent with an empty JSON body, and the response is parsed as LoginBean.
            mStartupPresenter.checkToken(url, token, "", LoginBean.class, new CommonApiCallback<LoginBean>() {
                @Override
                public void onFail(String errMsg) {
                    mMerchantPhoneDialog.dismiss();
                    // A failed request is handled like an expired token: the user is told and sent
                    // to login.
                    tips();
                }

                @Override
                public void onSuccess(LoginBean t) {
                    mMerchantPhoneDialog.dismiss();
                    if (t.isStatus()) {
                        //登录信息有效
                        t.getData().setToken(token);
                        // The request token is written into the response data first, so
                        // saveLoginToken and saveUserInfo both store the token that was just
                        // validated.
                        mStartupPresenter.saveLoginToken(t.getData().getToken());
                        mStartupPresenter.saveUserInfo(t);

                        //限制用户数量
                        mStartupPresenter.limitUserCount();

                        // The main screen opens three seconds after a valid check, posted on the
                        // app's shared handler.
                        MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mStartupPresenter.enterMainActivity(mActivity);
                            }
                        }, 3000L);

                    } else {
                        tips();
                    }
                }
            });
        } else {
            MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartupPresenter.enterLogin(mActivity);
                }
            }, 3000L);
        }
    }

    private void tips() {
        MerchantPhoneDialog merchantPhoneDialog = new MerchantPhoneDialog(mActivity);
        merchantPhoneDialog.showSingle(R.string.warm_tips, R.string.account_is_out_of_date_need_login, R.string.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before enterLogin finishes this activity.
                merchantPhoneDialog.dismiss();
                mStartupPresenter.enterLogin(mActivity);
            }
        }).show();
    }

    private void showRequestPermissionDialog() {
        String warmTips = getString(R.string.warm_tips);
        String requestPermissionMessage = getString(R.string.request_permission_message);
        String cancel = getString(R.string.cancel);
        String sure = getString(R.string.sure);

        MerchantPhoneDialog merchantPhoneDialog = new MerchantPhoneDialog(mActivity);
        merchantPhoneDialog.showDouble(warmTips,
                requestPermissionMessage,
                cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityController.exitApplication();
                    }
                },
                sure,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores a rapid second tap so the same permission is not requested
                        // twice.
                        if (MerchantPhoneUtil.isFastDoubleClick()) {
                            return;
                        }
                        // Starts at the current cursor; applyPermission itself skips any entries
                        // already granted.
                        applyPermission(mPermissions[mPermissionIndex]);
                    }
                }).show();
    }

    /**
     * Requests the permission if it is missing. If it is held, the method advances the cursor and
     * calls itself, so a run of granted permissions is passed in one call and the last one leads
     * to checkLogin. Below API 23 it does nothing.
     */
    private void applyPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                requestPermissions(new String[]{permission}, mRequestPermissionCode);
            } else {
                //已授权，继续下一个权限
                mPermissionIndex++;

                if (mPermissionIndex >= mPermissions.length) {
                    checkLogin();
                } else {
                    applyPermission(mPermissions[mPermissionIndex]);
                }
            }
        }
    }

    /**
     * Stops at the first missing permission. The result is true below API 23 or when all four are
     * granted.
     */
    private boolean isAllGranted() {
        boolean isAllGranted = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : mPermissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
        }
        return isAllGranted;
    }
}
