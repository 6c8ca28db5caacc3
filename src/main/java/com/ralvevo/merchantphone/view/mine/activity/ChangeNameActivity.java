/*
 * Lets the logged-in user change their display name. The trimmed text from the name field is
 * checked for emptiness, then sent to the rename endpoint through the injected presenter, along
 * with the stored login token and the user's UUID. On a true status, the name returned by the
 * server is written into the local user record and the screen closes half a second later.
 * Otherwise the server message or the failure text is shown as a toast. The title-bar action and
 * the keyboard's Done key both start a submit, and both run the same empty check.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.mine.ChangeUserNameBean;
import com.ralvevo.merchantphone.bean.mine.params.ChangeUserNameParam;
import com.ralvevo.merchantphone.dagger.component.mine.DaggerChangeNameComponent;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.mine.presenter.ChangeNamePresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import javax.inject.Inject;

public class ChangeNameActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /*
     * 修改用户名的Activity
     */
    private EditText mEtChangeNameContent;
    private ImageView mIvChangeNameClear;

    /**
     * Filled by DaggerChangeNameComponent in initActivity; realSubmitUserName calls it directly,
     * so injection must happen before any submit path can run.
     */
    @Inject
    ChangeNamePresenter mChangeNamePresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_name;
    }

    @Override
    public void initActivity() {
        // 注册依赖注入
        DaggerChangeNameComponent.create().inject(this);

        changeStatusIconColor(true);
        // The title bar's click listener acts as the submit button. It repeats the trim-and-empty
        // check from onEditorAction, so a name made only of spaces trims to nothing and is
        // rejected with a toast.
        titleBar(R.string.set_name, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = mEtChangeNameContent.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    MerchantPhoneToast.showShort(R.string.name_cannot_be_empty);
                } else {
                    realSubmitUserName(newName);
                }
            }
        });
    }

    @Override
    protected void initView() {
        mEtChangeNameContent = findViewById(R.id.et_change_name_content);
        mIvChangeNameClear = findViewById(R.id.iv_change_name_clear);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mIvChangeNameClear.setOnClickListener(this);
        mEtChangeNameContent.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // initListener registers only the clear icon with this listener, so any other id falls
            // to the default no-op.
            case R.id.iv_change_name_clear:
                clearInput();
                break;
            default:
                break;
        }
    }

    private void clearInput() {
        mEtChangeNameContent.setText("");
    }

    /**
     * Finds the user record through the token saved at login, so that its UUID can go into the
     * request body next to the new name. The user is held final so the success callback can update
     * the same object.
     */
    private void realSubmitUserName(String newName) {
        mMerchantPhoneDialog.showLoading();
        // 从SharePreferences中查询token
        String token = SpUtil.getString("keyLoginToken");
        // 从数据库中获取用户信息
        final User user = UserService.getInstance().queryUserByToken(token);
        // 组合参数
        String params = GsonUtil.toJSON(new ChangeUserNameParam(newName, user.getUserUuid()));
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        // The callback ends in either onSuccess or onFail, and both dismiss the loading dialog
        // first so it never stays on screen after the request ends.
        mChangeNamePresenter.realSubmitUserName(CommonApiAddress.URL_CHANGE_USER_NAME, token, params,
                ChangeUserNameBean.class, new CommonApiCallback<ChangeUserNameBean>() {
                    @Override
                    public void onSuccess(ChangeUserNameBean model) {
                        ChangeUserNameBean.DataBean data = model.getData();
                        mMerchantPhoneDialog.dismiss();
                        // A delivered response can still carry a false status; then the server's
                        // message is shown and the local record is left unchanged.
                        if (model.isStatus()) {
                            // 修改成功，保存用户名
                            String newName = data.getName();
                            MerchantPhoneToast.showShort(R.string.change_user_name_success);
                            // 保存到数据库
                            saveNewName(user, newName);
                            // 关闭当前页面
                            closePage();
                        } else {
                            MerchantPhoneToast.showShort(model.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        mMerchantPhoneDialog.dismiss();
                        MerchantPhoneToast.showShort(msg);
                    }
                });
    }

    /**
     * The 500 ms delay on the app-wide handler lets the success toast appear before finish()
     * closes the page.
     */
    private void closePage() {
        MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Stores the name returned by the server, not the typed text, into the User row that was found
     * by the token.
     */
    private void saveNewName(User user, String newName) {
        user.setUserName(newName);
        UserService.getInstance().updateUsers(user);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed and returns true; other actions return false so the
        // editor handles them normally.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String newName = mEtChangeNameContent.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                MerchantPhoneToast.showShort(R.string.name_cannot_be_empty);
            } else {
                realSubmitUserName(newName);
            }
            return true;
        }
        return false;
    }
}
