/*
 * Drives the account page. Each time the page resumes, it reads the signed-in User from the local
 * database by the stored token and fills the name, phone, password state, version, cache size and
 * avatar. It then quietly asks the server for the latest version and relabels the version row if a
 * newer one exists. Taps on the rows are each guarded against fast double clicks; they open other
 * screens through MinePresenter, run a visible update check that can prompt for and download a new
 * APK, clear the cache, or confirm and perform sign-out. The inherited mMerchantPhoneDialog is the
 * loading indicator for all of these.
 */
package com.ralvevo.merchantphone.view.mine;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseFragment;
import com.ralvevo.merchantphone.bean.mine.CheckUpdateBean;
import com.ralvevo.merchantphone.bean.mine.SignOutBean;
import com.ralvevo.merchantphone.bean.mine.params.CheckUpdateParam;
import com.ralvevo.merchantphone.dagger.component.mine.DaggerMineComponent;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GlideUtil;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneDialog;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by DaggerMineComponent in initFragment. Every handler below calls it, so injection
     * has to happen before any resume or click handling.
     */
    @Inject
    MinePresenter mMinePresenter;

    private LinearLayout mLlMinePersonalInfoPage;
    private RoundedImageView mRivMineAvatar;
    private TextView mTvMineUserName, mTvMineUserNo;
    private LinearLayout mLlMineChangePass;
    private TextView mTvMineChangePassSet;
    private LinearLayout mLlMineFeedback;
    private LinearLayout mLlMineCheckUpdate;
    private TextView mTvMineCheckUpdateVersion;
    private LinearLayout mLMineSettings;
    private LinearLayout mLlMineClearCache;
    private TextView mTvMineCLearCacheSize;
    private TextView mTvMineSwitchAccount;
    private TextView mTvMineSignOut;
    /**
     * Created on the first update prompt and reused afterwards, so repeated checks reconfigure one
     * dialog instead of building new ones.
     */
    private MerchantPhoneDialog mUpdateDialog;

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_mine, null);
    }

    @Override
    public void initFragment() {
        DaggerMineComponent.create().inject(this);
    }

    @Override
    public void initView(View rootView) {
        // Each id must exist in fragment_mine. A missing id leaves its field null, and the later
        // setOnClickListener or setText call throws.
        mLlMinePersonalInfoPage = rootView.findViewById(R.id.ll_mine_personal_info_page);
        mRivMineAvatar = rootView.findViewById(R.id.riv_mine_avatar);
        mTvMineUserName = rootView.findViewById(R.id.tv_mine_user_name);
        mTvMineUserNo = rootView.findViewById(R.id.tv_mine_user_no);
        mLlMineChangePass = rootView.findViewById(R.id.ll_mine_change_pass);
        mTvMineChangePassSet = rootView.findViewById(R.id.tv_mine_change_pass_set);
        mLlMineFeedback = rootView.findViewById(R.id.ll_mine_feedback);
        mLlMineCheckUpdate = rootView.findViewById(R.id.ll_mine_check_update);
        mTvMineCheckUpdateVersion = rootView.findViewById(R.id.tv_mine_check_update_version);
        mLMineSettings = rootView.findViewById(R.id.ll_mine_settings);
        mLlMineClearCache = rootView.findViewById(R.id.ll_mine_clear_cache);
        mTvMineCLearCacheSize = rootView.findViewById(R.id.tv_mine_clear_cache_size);
        mTvMineSwitchAccount = rootView.findViewById(R.id.tv_mine_switch_account);
        mTvMineSignOut = rootView.findViewById(R.id.tv_mine_sign_out);
    }

    @Override
    public void initListener() {
        // Every clickable row routes to the single onClick below, which dispatches on the view id.
        mTvMineSignOut.setOnClickListener(this);
        mTvMineSwitchAccount.setOnClickListener(this);
        mLlMineClearCache.setOnClickListener(this);
        mLlMineChangePass.setOnClickListener(this);
        mLlMineFeedback.setOnClickListener(this);
        mLMineSettings.setOnClickListener(this);
        mLlMineCheckUpdate.setOnClickListener(this);
        mLlMinePersonalInfoPage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showSwitchAccountText();
    }

    private void showSwitchAccountText() {
        mTvMineSwitchAccount.setText(getResources().getString(R.string.switch_account));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so changes made on screens opened from here
        // show up when the user comes back.
        loadUserData();
    }

    /**
     * 网络获取更新信息
     */
    private void loadUpdateData() {
        // A second tap within the double-click window returns here, before any dialog or request.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // 显示加载框
        mMerchantPhoneDialog.showLoading().show();

        String token = SpUtil.getString("keyLoginToken");

        // Both update checks send this same body: a CheckUpdateParam built from MN-APP-CUSTOMER
        // and serialised to JSON.
        CheckUpdateParam checkUpdateParam = new CheckUpdateParam("MN-APP-CUSTOMER");
        String checkUpdateParamString = GsonUtil.toJSON(checkUpdateParam);

        mMinePresenter.loadUpdateData(CommonApiAddress.URL_CHECK_UPDATE, token, checkUpdateParamString, CheckUpdateBean.class, new CommonApiCallback<CheckUpdateBean>() {
            @Override
            public void onFail(String errorMessage) {
                // 关闭加载框
                mMerchantPhoneDialog.dismiss();
            }

            @Override
            public void onSuccess(CheckUpdateBean checkUpdateBean) {
                // 关闭加载框
                mMerchantPhoneDialog.dismiss();

                // A response whose status is false is ignored once the loading dialog has closed.
                if (checkUpdateBean.isStatus()) {
                    handleUpdate(checkUpdateBean);
                }
            }
        });
    }

    /**
     * 处理更新
     *
     * @param checkUpdateBean
     */
    private void handleUpdate(CheckUpdateBean checkUpdateBean) {
        // 判断是否可以更新
        if (!mMinePresenter.neededUpdate(mActivity, checkUpdateBean)) {
            // 不可以更新时，显示 Toast
            MerchantPhoneToast.showShort(R.string.now_in_newest_version);
            // Stops before any dialog is built when the online version code is not higher than the
            // installed one.
            return;
        }

        // 取出需要用的数据
        CheckUpdateBean.DataBean dataBean = checkUpdateBean.getData();

        // The dialog title is the version title followed directly by the version name, and the
        // message is the push date, a newline, then the description. A null title or push date
        // makes concat throw.
        String onlineVersionTitle = dataBean.getOnlineVersionTitle();

        String onlineVersionName = dataBean.getOnlineVersionName();

        String onlineVersionDescription = dataBean.getOnlineVersionDescription();

        String onlineVersionPushDtString = dataBean.getOnlineVersionPushDtString();

        // 是否需要强制更新
        boolean onlineVersionNeedUpgrade = dataBean.isOnlineVersionNeedUpgrade();

        // Built lazily, on the first update that needs a prompt.
        if (mUpdateDialog == null) {
            mUpdateDialog = new MerchantPhoneDialog(mActivity);
        }

        // 弹窗前，需要判断是否要强制更新
        if (onlineVersionNeedUpgrade) {
            // 强制更新，Dialog 只有唯一的单选按钮
            mUpdateDialog.showSingle(onlineVersionTitle.concat(onlineVersionName),
                    onlineVersionPushDtString.concat("\n").concat(onlineVersionDescription),
                    mActivity.getResources().getString(R.string.sure),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mUpdateDialog.dismiss();
                            // For a forced update this is the only button, so closing the prompt
                            // always starts the download.
                            downloadAndInstallOnService(checkUpdateBean);
                        }
                    });
        } else {
            // 不强制更新，Dialog 显示两个按钮供选择
            mUpdateDialog.showDouble(onlineVersionTitle.concat(onlineVersionName),
                    onlineVersionPushDtString.concat("\n").concat(onlineVersionDescription),
                    mActivity.getResources().getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel only closes the prompt. No download starts and the installed
                            // version stays.
                            mUpdateDialog.dismiss();
                        }
                    },
                    mActivity.getResources().getString(R.string.sure),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mUpdateDialog.dismiss();
                            downloadAndInstallOnService(checkUpdateBean);
                        }
                    });
        }

        // 弹窗时，需要判断 Dialog 是否已经显示出来了
        if (!mUpdateDialog.isShowing()) {
            // show() is called only when the dialog is not already visible.
            mUpdateDialog.show();
        }
    }

    /**
     * 通过系统下载管理器下载新版 apk
     *
     * @param checkUpdateBean
     */
    private void downloadAndInstallOnService(CheckUpdateBean checkUpdateBean) {
        // 取出需要用的数据
        CheckUpdateBean.DataBean dataBean = checkUpdateBean.getData();

        String onlineVersionDownloadUrl = dataBean.getOnlineVersionDownloadUrl();

        // The APK name serves as both the saved file name and the notification description, while
        // the data's getName value becomes the notification title.
        downloadApk(dataBean.getOnlineVersionAPKName(), onlineVersionDownloadUrl, checkUpdateBean.getData().getName(), mActivity);
    }

    /**
     * 下载 apk
     *
     * @param title
     * @param url
     * @param notiTitle
     * @param activity
     */
    private void downloadApk(String title, String url, String notiTitle, Activity activity) {
        /*
         * 先删除 Download 文件夹中已存在的同名 apk
         */
        mMinePresenter.clearApk(title);

        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // If the name resolves outside Downloads, for example ../x.apk, the method returns without
        // starting a download. The clearApk call above applies the same check before deleting
        // anything.
        if (!isInsideDir(downloadDir, new File(downloadDir, title))) {
            return;
        }

        Uri uri = Uri.parse(url);
        // Built from the server's download URL string as given.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 下载中及下载完成后都显示在通知栏
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置通知的标题
        request.setTitle(notiTitle);
        // 设置通知的描述
        request.setDescription(title.concat(mActivity.getResources().getString(R.string.downloading)));
        // 设置路径和文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);

        // 获取下载管理者，并加入下载对象
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system DownloadManager takes over from here, so the download continues in its
        // service independently of this fragment.
        downloadManager.enqueue(request);
    }

    /**
     * Compares canonical paths, in which .. segments are resolved. The file counts as inside only
     * when its path starts with the directory path plus a separator.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator is appended so that a sibling such as /sdcard/Download2/x.apk does not
            // pass as inside /sdcard/Download.
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            // If a canonical path cannot be resolved, the answer is no, so the caller skips the
            // download.
            return false;
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserData() {
        // 显示加载框
        mMerchantPhoneDialog.showLoading();

        mMerchantPhoneDialog.show();

        // 这里需要用本地数据
        String token = SpUtil.getString("keyLoginToken");
        // The database query runs synchronously between show and dismiss. If no user matches the
        // token, user is null and fitData throws on its first getter.
        User user = UserService.getInstance().queryUserByToken(token);

        // 关闭加载框
        mMerchantPhoneDialog.dismiss();

        // fitData must run before loadUpdateInfo, because the update callback may later overwrite
        // the version label that fitData sets here.
        fitData(user, MerchantPhoneUtil.getVersionName(mActivity), MerchantPhoneUtil.getAppClearSize(mActivity));

        loadUpdateInfo();
    }

    private void loadUpdateInfo() {
        // Uses the same token and request body as the manual check, but shows no loading dialog
        // and has no double-click guard.
        String token = SpUtil.getString("keyLoginToken");

        CheckUpdateParam checkUpdateParam = new CheckUpdateParam("MN-APP-CUSTOMER");
        String checkUpdateParamString = GsonUtil.toJSON(checkUpdateParam);

        mMinePresenter.loadUpdateData(CommonApiAddress.URL_CHECK_UPDATE, token, checkUpdateParamString, CheckUpdateBean.class, new CommonApiCallback<CheckUpdateBean>() {
            // Failure is ignored on purpose, so the row keeps the current-version text.
            @Override
            public void onFail(String errorMessage) {
            }

            @Override
            public void onSuccess(CheckUpdateBean checkUpdateBean) {
                if (checkUpdateBean.isStatus()) {
                    // 判断是否可以更新
                    if (mMinePresenter.neededUpdate(mActivity, checkUpdateBean)) {
                        // Replaces the current-version text written by fitData. The label is not
                        // restored later in this fragment.
                        mTvMineCheckUpdateVersion.setText(R.string.new_version_available);
                    }
                }
            }
        });
    }

    /**
     * 填充数据
     *
     * @param user
     */
    private void fitData(User user, String versionName, String cacheSize) {
        Resources resources = mActivity.getResources();

        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // def_empty_text placeholder.
        mTvMineUserName.setText(TextUtils.isEmpty(user.getUserName()) ?
                resources.getString(R.string.def_empty_text) : user.getUserName());

        // A null mobile number makes concat throw NullPointerException.
        mTvMineUserNo.setText(resources.getString(R.string.pre_phone_number).concat(user.getUserMobile()));

        if (user.isNeedInitProfile()) {
            mTvMineChangePassSet.setText(resources.getString(R.string.unset));
        } else {
            mTvMineChangePassSet.setText(resources.getString(R.string.already_set));
        }

        // With versionName 1.2.0, the label becomes the pre_current_version text followed by
        // V_1.2.0.
        mTvMineCheckUpdateVersion.setText(resources.getString(R.string.pre_current_version).concat("V_").concat(versionName));

        // A null or empty size clears the label rather than leaving an older value.
        if (!TextUtils.isEmpty(cacheSize)) {
            mTvMineCLearCacheSize.setText(cacheSize);
        } else {
            mTvMineCLearCacheSize.setText("");
        }

        // The placeholder shows while the avatar loads, and the error drawable replaces it if
        // loading fails.
        GlideUtil.loadWebImage(mActivity, user.getUserAvatar(),
                R.drawable.image_mine_avatar_place_holder,
                R.drawable.image_mine_avatar_error,
                mRivMineAvatar);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed below fall through without any action.
        switch (view.getId()) {
            case R.id.ll_mine_personal_info_page:
                enterPersonalInfo();
                break;
            case R.id.ll_mine_change_pass:
                changePass();
                break;
            case R.id.ll_mine_feedback:
                feedback();
                break;
            case R.id.ll_mine_check_update:
                loadUpdateData();
                break;
            case R.id.ll_mine_settings:
                enterSettings();
                break;
            case R.id.ll_mine_clear_cache:
                clearAppCache();
                break;
            case R.id.tv_mine_switch_account:
                switchAccount();
                break;
            case R.id.tv_mine_sign_out:
                signOut();
                break;
        }
    }

    /**
     * 进入设置界面
     */
    private void enterSettings() {
        // Every navigation handler begins with the same double-click guard, so a quick second tap
        // cannot open the target screen twice.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        mMinePresenter.enterSettings(mActivity);
    }

    /**
     * 进入个人信息界面
     */
    private void enterPersonalInfo() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // Personal info is one of the screens whose edits onResume picks up when the user returns.
        mMinePresenter.enterPersonalInfo(mActivity);
    }

    /**
     * 进入意见反馈界面
     */
    private void feedback() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // Opens the feedback screen through the presenter.
        mMinePresenter.enterFeedback(mActivity);
    }

    /**
     * 进入修改密码界面
     */
    private void changePass() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // Password state is shown from isNeedInitProfile and refreshed on the next resume after
        // this screen closes.
        mMinePresenter.enterChangePass(mActivity);
    }

    /**
     * 清除缓存
     */
    private void clearAppCache() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // 显示加载框
        mMerchantPhoneDialog.showLoading().show();

        // 清除缓存
        mMinePresenter.clearAppCache(mActivity);

        // 重新计算缓存
        String cacheSize = MerchantPhoneUtil.getAppClearSize(mActivity);

        // The size is recomputed after clearing rather than assumed to be zero, so whatever
        // remains is shown.
        if (!TextUtils.isEmpty(cacheSize)) {
            mTvMineCLearCacheSize.setText(cacheSize);
        } else {
            mTvMineCLearCacheSize.setText("");
        }

        // 关闭加载框
        mMerchantPhoneDialog.dismiss();

        // The toast is shown every time this handler completes, without checking the new size.
        MerchantPhoneToast.showShort(R.string.app_cache_is_very_clean);
    }

    /**
     * 切换账号
     */
    private void switchAccount() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // Opens the switch-account screen through the presenter.
        mMinePresenter.enterSwitchAccount(mActivity);
    }

    /**
     * 退出登录
     */
    private void signOut() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // A new confirmation dialog is created for each sign-out, unlike the reused update dialog.
        MerchantPhoneDialog dialog = new MerchantPhoneDialog(mActivity);

        dialog.showDouble(R.string.warm_tips,
                R.string.confirm_sign_out_message,
                R.string.cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                },
                R.string.sure,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Closes the confirmation first, so the loading dialog shown by
                        // realSignOut is not hidden behind it.
                        realSignOut();
                    }
                });
        dialog.show();
    }

    /**
     * 发送退出登录请求
     */
    private void realSignOut() {
        // 重置首次运行的反射标记
        SpUtil.saveBoolean("keyFirstRunReflect", true);

        // 显示加载框
        mMerchantPhoneDialog.showLoading().show();

        // The token is read before the request, because both callbacks remove it afterwards.
        String token = SpUtil.getString("keyLoginToken");

        // The sign-out request sends an empty parameter string.
        mMinePresenter.realSignOut(CommonApiAddress.URL_SIGN_OUT_ACCOUNT, token, "", SignOutBean.class, new CommonApiCallback<SignOutBean>() {
            @Override
            public void onFail(String errorMessage) {
                // 关闭加载框
                mMerchantPhoneDialog.dismiss();
                // 退出请求失败时也清除本地 token，直接跳转登录界面
                SpUtil.remove("keyLoginToken");
                // The failure path mirrors success, so the local session ends even when the server
                // call fails.
                clearActivityEnterLogin();
            }

            @Override
            public void onSuccess(SignOutBean signOutBean) {
                // 关闭加载框
                mMerchantPhoneDialog.dismiss();
                // 退出请求成功，清除本地 token，跳转登录界面
                SpUtil.remove("keyLoginToken");
                clearActivityEnterLogin();
            }
        });
    }

    private void clearActivityEnterLogin() {
        // 延时跳转登录界面
        MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later on the application handler and uses whatever mActivity holds
                // at that moment.
                mMinePresenter.clearActivityEnterLogin(mActivity);
            }
        }, 500);
    }

}
