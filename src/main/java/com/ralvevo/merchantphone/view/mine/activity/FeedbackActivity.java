/*
 * Collects feedback text and a name, then submits them with the logged-in user's UUID to the
 * feedback endpoint through the injected presenter. Both fields are trimmed and must be non-empty,
 * with the content checked first. The user record is looked up from the stored token; if none
 * exists, the request is not sent and a re-login toast appears instead. On a true status a toast
 * appears and the page finishes 500 ms later. A false status or a failure shows the message, and
 * the page stays open.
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
import com.ralvevo.merchantphone.bean.mine.SubmitFeedbackBean;
import com.ralvevo.merchantphone.bean.mine.params.SubmitFeedbackParam;
import com.ralvevo.merchantphone.dagger.component.mine.DaggerFeedbackComponent;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.mine.presenter.FeedbackPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity implements TextView.OnEditorActionListener {
    /*
     * 反馈意见页面
     */
    private EditText mEtFeedbackContent;
    private EditText mEtFeedbackName;

    @Inject
    FeedbackPresenter mFeedbackPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initActivity() {
        // 注册依赖注入
        DaggerFeedbackComponent.create().inject(this);

        changeStatusIconColor(true);
        titleBar(R.string.feedback, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });

    }

    private void submitFeedback() {
        // 反馈的内容
        String feedbackContent = mEtFeedbackContent.getText().toString().trim();
        // 反馈上传的姓名
        String name = mEtFeedbackName.getText().toString().trim();

        // Content is checked before name, so when both are empty only the content toast appears.
        if (TextUtils.isEmpty(feedbackContent)) {
            MerchantPhoneToast.showShort(R.string.feedback_content_cannot_empty);
        } else if (TextUtils.isEmpty(name)) {
            MerchantPhoneToast.showShort(R.string.input_your_name);
        } else {
            realSubmitFeedback(feedbackContent, name);
        }
    }

    private void realSubmitFeedback(String feedbackContent, String name) {
        // 提交反馈
        // 从SharePreferences中获取token
        String token = SpUtil.getString("keyLoginToken");
        // 从数据库中获取用户信息
        User user = UserService.getInstance().queryUserByToken(token);
        // No user is stored for the token: the session is gone, so the user is asked to log in.
        if (user == null) {
            MerchantPhoneToast.showShort(R.string.account_is_out_of_date_need_login);
            return;
        }
        String userUUID = user.getUserUuid();

        // The loading dialog is shown only after the user check passes, so the early return never
        // leaves it up; both callbacks dismiss it.
        mMerchantPhoneDialog.showLoading().show();

        // 组合参数
        String params = GsonUtil.toJSON(new SubmitFeedbackParam(name, feedbackContent, userUUID));
        // The token is passed separately from the JSON body, which carries the name, the content
        // and the UUID.
        mFeedbackPresenter.realSubmitFeedback(CommonApiAddress.URL_SUBMIT_FEEDBACK, token,
                params, SubmitFeedbackBean.class, new CommonApiCallback<SubmitFeedbackBean>() {
                    @Override
                    public void onSuccess(SubmitFeedbackBean model) {
                        mMerchantPhoneDialog.dismiss();
                        if (model.isStatus()) {
                            // 提交成功
                            MerchantPhoneToast.showShort(R.string.submit_success);
                            // The 500 ms delay lets the success toast show before finish() closes
                            // the screen.
                            MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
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

    @Override
    protected void initView() {
        mEtFeedbackContent = findViewById(R.id.et_feedback_content);
        mEtFeedbackName = findViewById(R.id.et_feedback_name);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Only the name field has an editor listener, so pressing Done in the content field does
        // not submit.
        mEtFeedbackName.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits and is consumed; any other action returns false so the editor keeps its
        // default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitFeedback();
            return true;
        }
        return false;
    }
}
