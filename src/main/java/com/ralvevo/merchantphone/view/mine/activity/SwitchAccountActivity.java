/*
 * Lets the user view up to three locally stored accounts, switch the active one, remove one, or
 * start adding another. Accounts are read from the user database into mUsers, whose positions 0, 1
 * and 2 map to the first, second and third row. The presenter compares these accounts with the
 * login token kept in shared preferences to mark the current one. A title bar button toggles a
 * manage mode, which swaps row clicks for clear buttons. Switching writes the chosen token,
 * verifies it with the server and reloads the list; a rejected token leads to the login screen.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.login.LoginBean;
import com.ralvevo.merchantphone.dagger.component.mine.DaggerSwitchAccountComponent;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GlideUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneDialog;
import com.ralvevo.merchantphone.view.mine.presenter.SwitchAccountPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import javax.inject.Inject;

public class SwitchAccountActivity extends BaseActivity implements View.OnClickListener {


    @Inject
    SwitchAccountPresenter mSwitchAccountPresenter;
    /**
     * True while in manage mode. It is flipped by the title bar button and by clearAccount, and
     * passed to manageAccount to update the rows.
     */
    private boolean mManage = false;
    private LinearLayout mLlSwitchAccountFirst;
    private RoundedImageView mRivSwitchAccountFirstAvatar;
    private TextView mTvSwitchAccountFirstName;
    private TextView mTvSwitchAccountFirstPhone;
    private TextView mTvSwitchAccountFirstCurrent;
    private LinearLayout mLlSwitchAccountSecond;
    private RoundedImageView mRivSwitchAccountSecondAvatar;
    private TextView mTvSwitchAccountSecondName;
    private TextView mTvSwitchAccountSecondPhone;
    private TextView mTvSwitchAccountSecondCurrent;
    private LinearLayout mLlSwitchAccountThird;
    private RoundedImageView mRivSwitchAccountThirdAvatar;
    private TextView mTvSwitchAccountThirdName;
    private TextView mTvSwitchAccountThirdPhone;
    private TextView mTvSwitchAccountThirdCurrent;
    private LinearLayout mLlSwitchAccountAdd;
    /**
     * Stored accounts as returned by the user service; element i is shown in row i. Click handlers
     * index this array directly, so a row must only be visible when its element exists.
     */
    private User[] mUsers;
    private TextView mTvSwitchAccountInfo;
    private TextView mTvSwitchAccountFirstClear;
    private TextView mTvSwitchAccountSecondClear;
    private TextView mTvSwitchAccountThirdClear;

    @Override
    public void initActivity() {
        // Fills mSwitchAccountPresenter, which manageAccount, showCurrentAccount, clearAccount and
        // switchAccount all dereference.
        DaggerSwitchAccountComponent.create().inject(this);
        changeStatusIconColor(true);
        titleBar(R.string.switch_account, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between browse mode and manage mode.
                mManage = !mManage;
                manageAccount(mManage);
            }
        });
    }

    /**
     * Applies manage mode to the rows: clear buttons appear, the add row hides, rows stop taking
     * clicks and the hint text changes. Leaving manage mode reverses each of these.
     */
    private void manageAccount(boolean isManage) {

        // Index of the account whose token matches the stored login token. Any value other than 0,
        // 1 or 2 hides no clear button below.
        int currentIndex = mSwitchAccountPresenter.findCurrentAccount(mUsers, SpUtil.getString("keyLoginToken"));

        mTvSwitchAccountFirstClear.setVisibility(isManage ? View.VISIBLE : View.GONE);
        mTvSwitchAccountSecondClear.setVisibility(isManage ? View.VISIBLE : View.GONE);
        mTvSwitchAccountThirdClear.setVisibility(isManage ? View.VISIBLE : View.GONE);
        mLlSwitchAccountAdd.setVisibility(isManage ? View.GONE : View.VISIBLE);
        mLlSwitchAccountFirst.setEnabled(!isManage);
        mLlSwitchAccountSecond.setEnabled(!isManage);
        mLlSwitchAccountThird.setEnabled(!isManage);
        mTvSwitchAccountInfo.setText(isManage ? R.string.clear_account_info : R.string.click_switch_account);

        // 当前账号不显示清除按钮
        switch (currentIndex) {
            // This must follow the blanket setVisibility calls above; otherwise they would re-show
            // the current row's clear button.
            case 0:
                mTvSwitchAccountFirstClear.setVisibility(View.GONE);
                break;
            case 1:
                mTvSwitchAccountSecondClear.setVisibility(View.GONE);
                break;
            case 2:
                mTvSwitchAccountThirdClear.setVisibility(View.GONE);
                break;
            default:
                break;
        }


    }

    @Override
    protected void initView() {

        // Only looks up views. Visibility and listeners are set in initListener, and content is
        // set in fillData.
        mTvSwitchAccountInfo = findViewById(R.id.tv_switch_account_info);

        mLlSwitchAccountFirst = findViewById(R.id.ll_switch_account_first);
        mRivSwitchAccountFirstAvatar = findViewById(R.id.riv_switch_account_first_avatar);
        mTvSwitchAccountFirstName = findViewById(R.id.tv_switch_account_first_name);
        mTvSwitchAccountFirstPhone = findViewById(R.id.tv_switch_account_first_phone);
        mTvSwitchAccountFirstCurrent = findViewById(R.id.tv_switch_account_first_current);
        mTvSwitchAccountFirstClear = findViewById(R.id.tv_switch_account_first_clear);

        mLlSwitchAccountSecond = findViewById(R.id.ll_switch_account_second);
        mRivSwitchAccountSecondAvatar = findViewById(R.id.riv_switch_account_second_avatar);
        mTvSwitchAccountSecondName = findViewById(R.id.tv_switch_account_second_name);
        mTvSwitchAccountSecondPhone = findViewById(R.id.tv_switch_account_second_phone);
        mTvSwitchAccountSecondCurrent = findViewById(R.id.tv_switch_account_second_current);
        mTvSwitchAccountSecondClear = findViewById(R.id.tv_switch_account_second_clear);

        mLlSwitchAccountThird = findViewById(R.id.ll_switch_account_third);
        mRivSwitchAccountThirdAvatar = findViewById(R.id.riv_switch_account_third_avatar);
        mTvSwitchAccountThirdName = findViewById(R.id.tv_switch_account_third_name);
        mTvSwitchAccountThirdPhone = findViewById(R.id.tv_switch_account_third_phone);
        mTvSwitchAccountThirdCurrent = findViewById(R.id.tv_switch_account_third_current);
        mTvSwitchAccountThirdClear = findViewById(R.id.tv_switch_account_third_clear);

        mLlSwitchAccountAdd = findViewById(R.id.ll_switch_account_add);

    }

    @Override
    protected void initListener() {

        // Starting state before data arrives: only the first row and the add row are visible, and
        // no clear buttons show.
        mLlSwitchAccountAdd.setVisibility(View.VISIBLE);
        mLlSwitchAccountSecond.setVisibility(View.GONE);
        mLlSwitchAccountThird.setVisibility(View.GONE);
        mTvSwitchAccountFirstClear.setVisibility(View.GONE);
        mTvSwitchAccountSecondClear.setVisibility(View.GONE);
        mTvSwitchAccountThirdClear.setVisibility(View.GONE);
        mTvSwitchAccountInfo.setText(R.string.click_switch_account);

        // All seven views share this activity as their listener and are told apart by id in
        // onClick.
        mLlSwitchAccountFirst.setOnClickListener(this);
        mLlSwitchAccountSecond.setOnClickListener(this);
        mLlSwitchAccountThird.setOnClickListener(this);
        mLlSwitchAccountAdd.setOnClickListener(this);

        mTvSwitchAccountFirstClear.setOnClickListener(this);
        mTvSwitchAccountSecondClear.setOnClickListener(this);
        mTvSwitchAccountThirdClear.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // The query runs synchronously, so the loading dialog is dismissed as soon as it returns,
        // before the rows are filled.
        mMerchantPhoneDialog.showLoading().show();
        mUsers = UserService.getInstance().queryAllUsers();
        mMerchantPhoneDialog.dismiss();

        // fillData runs before showCurrentAccount, which reads the same mUsers. Both are rerun
        // after every clear and after every successful switch.
        fillData();
        showCurrentAccount();

    }

    /**
     * All three current marks are hidden first so that an earlier mark does not linger. An index
     * of 0 to 2 then shows one mark, and any other index leaves none shown.
     */
    private void showCurrentAccount() {
        mTvSwitchAccountFirstCurrent.setVisibility(View.GONE);
        mTvSwitchAccountSecondCurrent.setVisibility(View.GONE);
        mTvSwitchAccountThirdCurrent.setVisibility(View.GONE);
        int index = mSwitchAccountPresenter.findCurrentAccount(mUsers, SpUtil.getString("keyLoginToken"));
        switch (index) {
            case 0:
                mTvSwitchAccountFirstCurrent.setVisibility(View.VISIBLE);
                mTvSwitchAccountSecondCurrent.setVisibility(View.GONE);
                mTvSwitchAccountThirdCurrent.setVisibility(View.GONE);
                break;
            case 1:
                mTvSwitchAccountFirstCurrent.setVisibility(View.GONE);
                mTvSwitchAccountSecondCurrent.setVisibility(View.VISIBLE);
                mTvSwitchAccountThirdCurrent.setVisibility(View.GONE);
                break;
            case 2:
                mTvSwitchAccountFirstCurrent.setVisibility(View.GONE);
                mTvSwitchAccountSecondCurrent.setVisibility(View.GONE);
                mTvSwitchAccountThirdCurrent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one row per stored account for lengths 1 to 3. mUsers must hold at least one element,
     * because the first row is filled unconditionally; an empty array throws here. A length above
     * 3 leaves rows two and three with their earlier visibility and content.
     */
    private void fillData() {
        mLlSwitchAccountFirst.setVisibility(View.VISIBLE);
        User userFirst = mUsers[0];
        mTvSwitchAccountFirstPhone.setText(userFirst.getUserMobile());
        mTvSwitchAccountFirstName.setText(userFirst.getUserName());
        GlideUtil.loadWebImage(mActivity,userFirst.getUserAvatar(),R.drawable.image_mine_avatar_place_holder,R.drawable.image_mine_avatar_error,mRivSwitchAccountFirstAvatar);
        switch (mUsers.length) {
            case 2:
                mLlSwitchAccountSecond.setVisibility(View.VISIBLE);
                mLlSwitchAccountThird.setVisibility(View.GONE);
                User userSecond = mUsers[1];
                mTvSwitchAccountSecondPhone.setText(userSecond.getUserMobile());
                mTvSwitchAccountSecondName.setText(userSecond.getUserName());
                GlideUtil.loadWebImage(mActivity,userSecond.getUserAvatar(),R.drawable.image_mine_avatar_place_holder,R.drawable.image_mine_avatar_error,mRivSwitchAccountSecondAvatar);
                break;
            case 3:
                mLlSwitchAccountSecond.setVisibility(View.VISIBLE);
                mLlSwitchAccountThird.setVisibility(View.VISIBLE);
                mTvSwitchAccountSecondPhone.setText(mUsers[1].getUserMobile());
                mTvSwitchAccountThirdPhone.setText(mUsers[2].getUserMobile());
                mTvSwitchAccountSecondName.setText(mUsers[1].getUserName());
                mTvSwitchAccountThirdName.setText(mUsers[2].getUserName());
                GlideUtil.loadWebImage(mActivity,mUsers[1].getUserAvatar(),R.drawable.image_mine_avatar_place_holder,R.drawable.image_mine_avatar_error,mRivSwitchAccountSecondAvatar);
                GlideUtil.loadWebImage(mActivity,mUsers[2].getUserAvatar(),R.drawable.image_mine_avatar_place_holder,R.drawable.image_mine_avatar_error,mRivSwitchAccountThirdAvatar);
                break;
            // A single account hides the other two rows, which matters after a clear shrinks the
            // list from two or three accounts.
            case 1:
                mLlSwitchAccountSecond.setVisibility(View.GONE);
                mLlSwitchAccountThird.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_switch_account;
    }


    @Override
    public void onClick(View view) {
        // Row ids and clear ids map to fixed array positions. This relies on fillData hiding any
        // row whose element does not exist.
        switch (view.getId()) {
            case R.id.ll_switch_account_add:
                addAccount();
                break;
            case R.id.ll_switch_account_first:
                switchAccount(mUsers[0]);
                break;
            case R.id.ll_switch_account_second:
                switchAccount(mUsers[1]);
                break;
            case R.id.ll_switch_account_third:
                switchAccount(mUsers[2]);
                break;
            case R.id.tv_switch_account_first_clear:
                clearAccount(mUsers[0],0);
                break;
            case R.id.tv_switch_account_second_clear:
                clearAccount(mUsers[1],1);
                break;
            case R.id.tv_switch_account_third_clear:
                clearAccount(mUsers[2],2);
                break;
            default:
                break;
        }
    }

    /**
     * 添加账号
     */
    private void addAccount() {
        mSwitchAccountPresenter.addAccount(mActivity);
    }


    /**
     * Removes the account at index from storage and from the page, then rebuilds the list. Clear
     * buttons are only visible in manage mode, so toggling mManage here leaves manage mode.
     */
    private void clearAccount(User user,int index) {

        // Ignores a repeated tap caught by the double-click check, so one tap sequence does not
        // delete twice.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        mSwitchAccountPresenter.deleteAccount(user);
        // Replaces mUsers with the presenter's adjusted array, so manageAccount below finds the
        // current index in the updated list.
        mUsers = mSwitchAccountPresenter.changePageData(index,mUsers);

        mManage = !mManage;
        manageAccount(mManage);

        // Hides the cleared row at once. initData then rereads the database, and fillData may show
        // the row again with whichever account now sits at that position. For example, with three
        // users and index 1, if two users remain, the second row reappears holding the new
        // mUsers[1] and the third row is hidden.
        switch (index) {
            case 0:
                mLlSwitchAccountFirst.setVisibility(View.GONE);
                break;
            case 1:
                mLlSwitchAccountSecond.setVisibility(View.GONE);
                break;
            case 2:
                mLlSwitchAccountThird.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        initData();
    }

    /**
     * 切换账号
     */
    private void switchAccount(User user) {

        // Same double-click guard as clearAccount, so a quick second tap does not start another
        // token check.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // The chosen token is stored before the server confirms it, so the stored login token
        // names this account even if the check fails; tips then removes it. An empty stored token
        // skips the check entirely.
        SpUtil.saveString("keyLoginToken", user.getToken());
        String token = SpUtil.getString("keyLoginToken");
        // 判断能否正常获取数据，不能的话就跳转登录界面
        if (!TextUtils.isEmpty(token)) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
            // Both callbacks dismiss the loading dialog first. A failed call and a response whose
            // status is false both end in tips.
            mSwitchAccountPresenter.checkToken(CommonApiAddress.URL_CHECK_TOKEN, token, "", LoginBean.class, new CommonApiCallback<LoginBean>() {
                @Override
                public void onFail(String message) {

                    mMerchantPhoneDialog.dismiss();
                    tips();
                }

                @Override
                public void onSuccess(LoginBean bean) {
                    mMerchantPhoneDialog.dismiss();
                    if (bean.isStatus()) {
                        // The returned data is given the token that was sent, so the saved login
                        // token and the saved user info carry it.
                        bean.getData().setToken(token);
                        mSwitchAccountPresenter.saveLoginToken(bean.getData().getToken());

                        mSwitchAccountPresenter.saveUserInfo(bean);

                        // 限制保存的账号数量
                        mSwitchAccountPresenter.limitUserCount();

                        // Reloads from the database so the rows and the current mark reflect the
                        // newly saved user.
                        initData();

                    } else {
                        tips();
                    }
                }
            });
        }
    }

    /**
     * Shows a single-button warning. Confirming removes the stored login token and calls
     * clearActivityEnterLogin with this activity.
     */
    private void tips() {
        final MerchantPhoneDialog merchantPhoneDialog = new MerchantPhoneDialog(mActivity);
        merchantPhoneDialog.showSingle(R.string.warm_tips, R.string.account_is_out_of_date_need_login, R.string.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantPhoneDialog.dismiss();
                // 清除登录信息，跳转登录界面
                SpUtil.remove("keyLoginToken");
                clearActivityEnterLogin(mActivity);
            }
        }).show();
    }


}
