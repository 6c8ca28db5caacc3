/*
 * Photo source chooser whose two text rows receive the caller's click listeners through showPick.
 * Unlike the other dialogs it keeps the default cancel behaviour, so back and outside taps close
 * it.
 */
package com.ralvevo.merchantphone.view.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;

/**
 * 选择照片的Dialog
 */
public class MerchantPhonePickPhotoDialog extends Dialog {

    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;
    private TextView mTvMerchantPhoneDialogPickPhotoSelect;
    private TextView mTvMerchantPhoneDialogPickPhotoTake;

    public MerchantPhonePickPhotoDialog(Context context) {
        super(context, R.style.MerchantPhoneDialog);
        initDialog();
        initView();
        initListener();

    }

    public MerchantPhonePickPhotoDialog showPick(View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        mPositiveListener = positiveListener;
        mNegativeListener = negativeListener;
        // The first argument goes to the select row and the second to the take row; the listeners
        // are set directly, so the dialog stays open after a tap unless the listener dismisses it.
        mTvMerchantPhoneDialogPickPhotoSelect.setOnClickListener(negativeListener);
        mTvMerchantPhoneDialogPickPhotoTake.setOnClickListener(positiveListener);
        return this;
    }

    private void initView() {
        mTvMerchantPhoneDialogPickPhotoSelect = findViewById(R.id.tv_merchant_phone_dialog_pick_photo_select);
        mTvMerchantPhoneDialogPickPhotoTake = findViewById(R.id.tv_merchant_phone_dialog_pick_photo_take);
    }

    private void initListener() {

    }

    private void initDialog() {
        setContentView(R.layout.dialog_merchant_phone_pick_photo);
    }

    @Override
    public void show() {
        // Display is skipped if the owning Activity is finishing; other contexts go straight to
        // super.show().
        Context context = getContext();
        if (context instanceof Activity){
            if (((Activity) context).isFinishing()){
                return;
            }
        }
        super.show();
    }

}
