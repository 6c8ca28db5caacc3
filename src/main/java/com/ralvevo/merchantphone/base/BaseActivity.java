package com.ralvevo.merchantphone.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.TokenExpiredEvent;
import com.ralvevo.merchantphone.utils.ActivityController;
import com.ralvevo.merchantphone.view.StartupActivity;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneDialog;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen. onCreate runs: getContentView (may touch the window) → setContentView →
 * fields → initActivity (injection, extras, title bar) → initView → initListener → initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mActivity;
    protected MerchantPhoneDialog mMerchantPhoneDialog;
    protected Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentView runs before the fields below are set, so it must not use mActivity,
        // mMerchantPhoneDialog or mSavedInstanceState.
        setContentView(getContentView());
        mActivity = this;
        mSavedInstanceState = savedInstanceState;
        // Each screen gets its own dialog, bound to this activity.
        mMerchantPhoneDialog = new MerchantPhoneDialog(this);
        // Registered so removeAllActivity can close this screen; onDestroy takes it out again.
        ActivityController.addActivity(this);

        // The init hooks run after the fields are set, so they may use them; mSavedInstanceState
        // is null on a first start.
        initActivity();
        initView();
        initListener();
        initData();
    }

    protected abstract int getContentView();

    public abstract void initActivity();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        // Only the screen in front reacts to an expired token.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the register in onResume, as EventBus rejects registering a
        // subscriber that is already registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps ActivityController from holding a destroyed screen.
        ActivityController.removeActivity(this);
    }

    /**
     * Posted by CommonApiProvider when the server rejects the token: back to login. The splash
     * checks the token itself and shows its own out-of-date dialog before login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpired(TokenExpiredEvent event) {
        // A screen that is already closing does nothing.
        if (!isFinishing() && !(this instanceof StartupActivity)) {
            clearActivityEnterLogin(mActivity);
        }
    }

    /**
     * Title bar with the back arrow, which finishes the screen.
     */
    public void titleBar(String title) {
        // The layout must contain ll_back_arrow and tv_back_title, or findViewById returns null
        // and setText throws.
        LinearLayout llBackArrow = findViewById(R.id.ll_back_arrow);
        TextView tvBackTitle = findViewById(R.id.tv_back_title);
        tvBackTitle.setText(title);
        llBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void titleBar(int title) {
        // title is a string resource id here, not text.
        titleBar(getResources().getString(title));
    }

    /**
     * Title bar with a search icon on the right.
     */
    public void titleBar(int title, View.OnClickListener searchListener) {
        titleBar(title);
        // Needs iv_title_bar_right in the layout as well.
        ImageView ivRight = findViewById(R.id.iv_title_bar_right);
        ivRight.setImageResource(R.drawable.icon_title_bar_search);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(searchListener);
    }

    /**
     * Title bar with a submit text on the right, shown when showSubmit is true.
     */
    public void titleBar(int title, boolean showSubmit, View.OnClickListener submitListener) {
        titleBar(title);
        // Alpha 1.0 always enables submit; when showSubmit is false the text is hidden, though its
        // listener stays set.
        titleBarRightText(R.string.title_bar_submit, 1.0f, submitListener);
        if (!showSubmit) {
            findViewById(R.id.tv_title_bar_right).setVisibility(View.GONE);
        }
    }

    /**
     * Title bar with a right-hand action: alpha > 0 enables it at that alpha, otherwise it is
     * greyed out and does nothing (the listener may be null).
     */
    public void titleBar(int title, float alpha, View.OnClickListener listener) {
        titleBar(title);
        titleBarRightText(R.string.title_bar_clear, alpha, listener);
    }

    public void titleBar(String title, float alpha, View.OnClickListener listener) {
        titleBar(title);
        titleBarRightText(R.string.title_bar_repair, alpha, listener);
    }

    /**
     * Shared by the right-hand text variants. Example: alpha 0.6 shows it at 0.6 and clickable;
     * alpha 0 or below shows it at 0.4, disabled, with no listener.
     */
    private void titleBarRightText(int text, float alpha, View.OnClickListener listener) {
        TextView tvRight = findViewById(R.id.tv_title_bar_right);
        boolean enabled = alpha > 0;
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setAlpha(enabled ? alpha : 0.4f);
        tvRight.setEnabled(enabled);
        tvRight.setOnClickListener(enabled ? listener : null);
    }

    /**
     * Dark status bar icons for light pages, light ones otherwise; usable before setContentView.
     */
    public void changeStatusIconColor(boolean dark) {
        // The light status bar flag exists only from API 23, so older devices keep their icons as
        // they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // OR-ing in or masking out the single flag leaves the other system UI flags untouched.
            decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The system settings page of this app.
     */
    public Intent getAppDetailSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's own package name selects its details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        return intent;
    }

    public void showNetworkFailDialog() {
        mMerchantPhoneDialog.showSingle(R.string.warm_tips, R.string.network_connect_fail, R.string.sure,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Closes every screen and opens login.
     */
    public void clearActivityEnterLogin(Activity activity) {
        // Clearing comes first, so the login screen started afterwards is not among the screens
        // closed.
        ActivityController.removeAllActivity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Closes every screen and opens the startup page.
     */
    public void clearActivityEnterStartup(Activity activity) {
        ActivityController.removeAllActivity();
        // Same order as for login: clear first, then start.
        activity.startActivity(new Intent(activity, StartupActivity.class));
    }
}
