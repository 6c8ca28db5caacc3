/*
 * Non-cancelable dialog that switches one inflated layout between three modes: a two-button
 * confirm, a one-button notice and a spinning loading indicator. Each show method first hides
 * every child through hideAllView, then makes visible and fills only the views of its mode, so one
 * instance can move between modes. Button clicks dismiss the dialog before forwarding to the
 * caller's listener. The show methods only configure the views and return this; the caller still
 * has to call show(), which skips display when the owning Activity is finishing.
 */
package com.ralvevo.merchantphone.view.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;

public class MerchantPhoneDialog extends Dialog{

    private TextView mTvMerchantPhoneDialogTitle;
    private TextView mTvMerchantPhoneDialogMessage;
    private ImageView mIvMerchantPhoneDialogLoading;
    private Button mBtnMerchantPhoneDialogNegative;
    private Button mBtnMerchantPhoneDialogPositive;
    private Button mBtnMerchantPhoneSinglePositive;

    /**
     * Rotation loaded from R.anim.anim_loading with a linear interpolator so the spinner turns at
     * constant speed; it is started on each showLoading call.
     */
    private Animation mAnimation;
    private TextView mTvMerchantPhoneDialogLoadingText;

    public MerchantPhoneDialog(Context context) {
        super(context, R.style.MerchantPhoneDialog);
        // initDialog must run first: it sets the content view, and findViewById in initView would
        // return null for every field before that.
        initDialog();
        initView();
        initAnim();
    }

    private void initAnim() {
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_loading);
        LinearInterpolator interpolator = new LinearInterpolator();
        mAnimation.setInterpolator(interpolator);
    }

    private void initView() {
        mTvMerchantPhoneDialogTitle = findViewById(R.id.tv_merchant_phone_dialog_title);
        mTvMerchantPhoneDialogMessage = findViewById(R.id.tv_merchant_phone_dialog_message);
        mIvMerchantPhoneDialogLoading = findViewById(R.id.iv_merchant_phone_dialog_loading);
        mBtnMerchantPhoneDialogNegative = findViewById(R.id.btn_merchant_phone_dialog_negative);
        mBtnMerchantPhoneDialogPositive = findViewById(R.id.btn_merchant_phone_dialog_positive);
        mBtnMerchantPhoneSinglePositive = findViewById(R.id.btn_merchant_phone_dialog_single_positive);
        mTvMerchantPhoneDialogLoadingText = findViewById(R.id.tv_merchant_phone_dialog_loading_text);
    }

    private void initDialog() {
        // Neither the back key nor a tap outside closes the dialog, so it leaves only through a
        // button handler or an explicit dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_merchant_phone);
    }

    public MerchantPhoneDialog showDouble(String title,
                                          String message,
                                          String negativeButtonText,
                                          final View.OnClickListener negativeListener,
                                          String positiveButtonText,
                                          final View.OnClickListener positiveListener) {
        // Resets views left visible by an earlier mode, such as the loading spinner, before this
        // mode turns on the title, the message and both buttons.
        hideAllView();
        mTvMerchantPhoneDialogTitle.setVisibility(View.VISIBLE);
        mTvMerchantPhoneDialogMessage.setVisibility(View.VISIBLE);
        mBtnMerchantPhoneDialogPositive.setVisibility(View.VISIBLE);
        mBtnMerchantPhoneDialogNegative.setVisibility(View.VISIBLE);
        mTvMerchantPhoneDialogTitle.setText(title);
        mTvMerchantPhoneDialogMessage.setText(message);
        mBtnMerchantPhoneDialogPositive.setText(positiveButtonText);
        mBtnMerchantPhoneDialogNegative.setText(negativeButtonText);

        mBtnMerchantPhoneDialogPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the caller's listener runs with the clicked
                // button; the listener is called without a null check, so it must be non-null.
                dismiss();
                positiveListener.onClick(v);
            }
        });

        mBtnMerchantPhoneDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                negativeListener.onClick(v);
            }
        });

        // Returning this allows chaining, as in dialog.showDouble(...).show(); nothing is
        // displayed until show() is called.
        return this;
    }

    @Override
    public void show() {
        // A Dialog needs a live Activity window, and showing one on a finishing Activity can raise
        // a window token error, so the call is dropped in that case; non-Activity contexts skip
        // the check.
        Context context = getContext();
        if (context instanceof Activity){
            if (((Activity) context).isFinishing()){
                return;
            }
        }
        super.show();
    }

    public MerchantPhoneDialog showDouble(int titleId,
                                          int messageId,
                                          int negativeButtonId,
                                          View.OnClickListener negativeListener,
                                          int positiveButtonId,
                                          View.OnClickListener positiveListener ) {
        Context context = getContext();
        // Each id is resolved to a string through the dialog's context and then handed to the
        // String overload, so both share one layout path.
        String title = context.getString(titleId);
        String message = context.getString(messageId);
        String positiveButtonText = context.getString(positiveButtonId);
        String negativeButtonText = context.getString(negativeButtonId);

        return showDouble(title, message, negativeButtonText, negativeListener, positiveButtonText, positiveListener);
    }

    public MerchantPhoneDialog showDouble(String title,
                                          Spanned spannedMessage,
                                          String negativeButtonText,
                                          final View.OnClickListener negativeListener,
                                          String positiveButtonText,
                                          final View.OnClickListener positiveListener) {
        hideAllView();
        mTvMerchantPhoneDialogTitle.setVisibility(View.VISIBLE);
        mTvMerchantPhoneDialogMessage.setVisibility(View.VISIBLE);
        mBtnMerchantPhoneDialogPositive.setVisibility(View.VISIBLE);
        mBtnMerchantPhoneDialogNegative.setVisibility(View.VISIBLE);
        mTvMerchantPhoneDialogTitle.setText(title);
        // Same as the String overload except the message is a Spanned, so styling spans such as
        // colors or links in the text are kept.
        mTvMerchantPhoneDialogMessage.setText(spannedMessage);
        mBtnMerchantPhoneDialogPositive.setText(positiveButtonText);
        mBtnMerchantPhoneDialogNegative.setText(negativeButtonText);

        mBtnMerchantPhoneDialogPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                positiveListener.onClick(v);
            }
        });

        mBtnMerchantPhoneDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                negativeListener.onClick(v);
            }
        });

        return this;
    }

    public MerchantPhoneDialog showSingle(String title,
                                          String message,
                                          String positiveButtonText,
                                          final View.OnClickListener positiveListener) {
        hideAllView();
        mTvMerchantPhoneDialogTitle.setVisibility(View.VISIBLE);
        mTvMerchantPhoneDialogMessage.setVisibility(View.VISIBLE);
        // Uses the separate single-positive button; the paired negative and positive buttons stay
        // hidden from hideAllView.
        mBtnMerchantPhoneSinglePositive.setVisibility(View.VISIBLE);
        mTvMerchantPhoneDialogTitle.setText(title);
        mTvMerchantPhoneDialogMessage.setText(message);
        mBtnMerchantPhoneSinglePositive.setText(positiveButtonText);

        mBtnMerchantPhoneSinglePositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then forwards the click; positiveListener must be non-null.
                dismiss();
                positiveListener.onClick(v);
            }
        });

        return this;
    }

    public MerchantPhoneDialog showSingle(int titleId,
                                          int messageId,
                                          int positiveButtonId,
                                          final View.OnClickListener positiveListener) {
        Context context = getContext();
        String title = context.getString(titleId);
        String message = context.getString(messageId);
        String positiveButtonText = context.getString(positiveButtonId);

        return showSingle(title, message, positiveButtonText, positiveListener);
    }

    public MerchantPhoneDialog showLoading() {
        hideAllView();
        mIvMerchantPhoneDialogLoading.setVisibility(View.VISIBLE);
        mTvMerchantPhoneDialogLoadingText.setVisibility(View.VISIBLE);
        // Guards against a null animation field before startAnimation, reloading it the same way
        // the constructor does.
        if (mAnimation == null) {
            initAnim();
        }
        // Starts the rotation on the spinner image; the loading text next to it gets no setText
        // here, so it shows whatever the layout holds.
        mIvMerchantPhoneDialogLoading.startAnimation(mAnimation);
        return this;
    }

    /**
     * Hides all seven child views with GONE, so hidden views take no space; it is public, so
     * callers can blank the dialog too.
     */
    public void hideAllView(){
        mTvMerchantPhoneDialogTitle.setVisibility(View.GONE);
        mTvMerchantPhoneDialogMessage.setVisibility(View.GONE);
        mIvMerchantPhoneDialogLoading.setVisibility(View.GONE);
        mBtnMerchantPhoneDialogNegative.setVisibility(View.GONE);
        mBtnMerchantPhoneDialogPositive.setVisibility(View.GONE);
        mBtnMerchantPhoneSinglePositive.setVisibility(View.GONE);
        mTvMerchantPhoneDialogLoadingText.setVisibility(View.GONE);
    }
}
