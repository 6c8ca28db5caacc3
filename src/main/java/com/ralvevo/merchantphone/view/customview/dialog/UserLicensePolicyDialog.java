/*
 * Shows a modal license and privacy dialog whose two buttons report agree or reject to an optional
 * listener and then close the dialog. The constructor sets the layout, makes the dialog
 * non-cancelable, looks up the views and then wires click handling. That order matters because the
 * views can only be found after the layout is set, and listeners can only be attached after the
 * views are found. Every click goes through onClick, which picks a handler by view id; each
 * handler calls the listener if one is set, logs otherwise, and dismisses.
 */
package com.ralvevo.merchantphone.view.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.orhanobut.logger.Logger;

/**
 *
 * PackageName：com.ralvevo.merchantphone.view.customview.dialog
 * Description：隐私协议政策的对话框
 **/
public class UserLicensePolicyDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the second paragraph, whose text may contain links that are made tappable in
     * initListener.
     */
    private TextView mTvSecondParagraph;
    private Button mBtnReject;
    private Button mBtnAgree;

    /**
     * Stays null until setOnOptionClickListener is called, which can happen at any time before a
     * button is clicked.
     */
    private OnOptionClickListener mOnOptionClickListener;

    public UserLicensePolicyDialog(Context context) {
        // Uses the app's own dialog theme when the caller gives none.
        this(context, R.style.ManagePhoneDialog);
    }

    public UserLicensePolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_user_license_policy);
        initDialog();
        initView();
        initListener();
    }

    private void initListener() {
        // Without LinkMovementMethod, link spans in the text would be drawn but would not respond
        // to taps.
        mTvSecondParagraph.setMovementMethod(LinkMovementMethod.getInstance());
        mBtnReject.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
    }

    private void initView() {
        mTvSecondParagraph = (TextView) findViewById(R.id.tv_dialog_user_license_policy_second_paragraph);
        mBtnReject = (Button) findViewById(R.id.btn_dialog_user_license_policy_reject);
        mBtnAgree = (Button) findViewById(R.id.btn_dialog_user_license_policy_agree);
    }

    private void initDialog() {
        // Back-key cancel and outside-touch cancel are both turned off, so only the two buttons
        // can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        mOnOptionClickListener = onOptionClickListener;
    }

    @Override
    public void onClick(View view) {
        // Any view id other than the two buttons falls to default and is ignored.
        switch (view.getId()) {
            case R.id.btn_dialog_user_license_policy_agree:
                //用户同意了隐私政策和用户协议的点击事件
                onAgreeClicked();
                break;
            case R.id.btn_dialog_user_license_policy_reject:
                //用户拒绝了按钮的点击事件
                onRejectClicked();
                break;
            default:
                break;
        }
    }

    private void onAgreeClicked() {
        if (mOnOptionClickListener != null) {
            mOnOptionClickListener.onAgreeClicked();
        } else {
            Logger.d("没有设置回调接口");
        }
        // The dialog is dismissed whether or not a listener was set, so a click always closes it.
        dismiss();
    }

    private void onRejectClicked() {
        if (mOnOptionClickListener != null) {
            mOnOptionClickListener.onRejectClicked();
        } else {
            Logger.d("没有设置回调接口");
        }
        dismiss();
    }

    /**
     * Callback for the user's choice; exactly one method is called per button click, just before
     * the dialog is dismissed.
     */
    public interface OnOptionClickListener {
        void onAgreeClicked();

        void onRejectClicked();
    }
}
