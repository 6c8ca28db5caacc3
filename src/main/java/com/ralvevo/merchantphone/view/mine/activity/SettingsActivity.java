/*
 * Settings screen with a switch for new-info notifications and two text views whose links can be
 * tapped. initListener turns on link handling, registers the switch listener and sets the switch
 * from the app's in-memory config bean. Each accepted toggle writes the new state back into that
 * bean, then reloads the properties from the assets config file and sets "neededPush" on the
 * loaded Properties object. initActivity injects the presenter that enterWebPage uses.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.dagger.component.mine.DaggerSettingsComponent;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.utils.FileUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.view.mine.presenter.SettingsPresenter;
import com.suke.widget.SwitchButton;

import java.io.IOException;
import java.util.Properties;

import javax.inject.Inject;

/**
 * 类名：SettingsActivity <br>
 * 注释：设置页 <br>
 */
public class SettingsActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener{

    @Inject
    SettingsPresenter mSettingsPresenter;

    private SwitchButton mSbtnSettingsNewInfoNotification;
    private TextView mTvUserLicences;
    private TextView mTvUserPrivacy;

    @Override
    protected int getContentView() {
        // Status bar icon colour is set here, before the layout id is returned.
        changeStatusIconColor(true);
        return R.layout.activity_settings;
    }

    @Override
    public void initActivity() {
        DaggerSettingsComponent.create().inject(this);
        titleBar(R.string.settings);
    }

    @Override
    protected void initView() {
        mSbtnSettingsNewInfoNotification = findViewById(R.id.sbtn_settings_new_info_notification);
        mTvUserLicences = findViewById(R.id.tv_settings_user_licences);
        mTvUserPrivacy = findViewById(R.id.tv_settings_privacy);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // LinkMovementMethod makes link spans in these texts respond to taps.
        mTvUserLicences.setMovementMethod(LinkMovementMethod.getInstance());
        mTvUserPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        mSbtnSettingsNewInfoNotification.setOnCheckedChangeListener(this);

        MerchantPhoneApp merchantPhoneApp = MerchantPhoneApp.getInstance();
        // The initial switch state is read from the in-memory config bean, not from the properties
        // file.
        boolean neededPush = merchantPhoneApp.getMerchantPhoneConfigBean().isNeededPush();

        mSbtnSettingsNewInfoNotification.setChecked(neededPush);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {

        // A toggle that comes too soon after the last click is dropped before the config bean is
        // updated.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        MerchantPhoneApp merchantPhoneApp = MerchantPhoneApp.getInstance();

        merchantPhoneApp.getMerchantPhoneConfigBean().setNeededPush(isChecked);

        try {
            Properties merchantPhoneProperties = FileUtil.readPropertiesFromAssets(mActivity, merchantPhoneApp.getConfigFileName());
            // 更新推送配置项（仅内存中的 Properties）
            merchantPhoneProperties.setProperty("neededPush", isChecked ? "true" : "false");
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure becomes an unchecked exception naming the config file; by then the
            // bean already holds the new value.
            throw new RuntimeException("读取配置文件失败，请检查配置文件");
        }
    }

    /**
     * Opens a web page with the given title through the presenter and ignores rapid repeat calls.
     */
    private void enterWebPage(String title) {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        mSettingsPresenter.enterWebPage(mActivity, title);
    }
}
