/*
 * Non-cancelable dialog that lists bucket names in a vertical RecyclerView with dividers and
 * reports the tapped row's index to an OnBucketSelectListener after dismissing. Names come from
 * setBucketNameArray after construction; the caller then calls show(), which does nothing for a
 * finishing Activity.
 */
package com.ralvevo.merchantphone.view.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.view.home.adapter.SelectBucketAdapter;

public class MerchantPhoneSelectBucketDialog extends Dialog {

    private RecyclerView mRvDialogSelectBucketContent;
    private String[] mBucketNameArray;
    private SelectBucketAdapter mSelectBucketAdapter;

    public MerchantPhoneSelectBucketDialog(Context context) {
        super(context, R.style.MerchantPhoneDialog);
        initDialog();
        initView();
    }

    public MerchantPhoneSelectBucketDialog setBucketNameArray(String[] bucketNameArray){
        mBucketNameArray = bucketNameArray;
        // The adapter was created while the array field was still null, so this is where it
        // receives the names; it returns this for chaining before show().
        mSelectBucketAdapter.setBucketNameArray(mBucketNameArray);
        return this;
    }


    private void initView() {
        mRvDialogSelectBucketContent = findViewById(R.id.rv_dialog_select_bucket_content);
        if (mSelectBucketAdapter == null) {
            mSelectBucketAdapter = new SelectBucketAdapter(getContext(), mBucketNameArray);
            mRvDialogSelectBucketContent.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvDialogSelectBucketContent.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            mRvDialogSelectBucketContent.setAdapter(mSelectBucketAdapter);
            mSelectBucketAdapter.setOnItemClickListener(new SelectBucketAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(int index) {
                    // Dismisses before calling back; a missing listener is tolerated, and the tap
                    // then only closes the dialog. The index is the one the adapter reports for
                    // the tapped row.
                    dismiss();
                    if (mOnBucketSelectListener != null) {
                        mOnBucketSelectListener.onItemSelected(index);
                    }
                }
            });
        }else {
            mSelectBucketAdapter.notifyDataSetChanged();
        }
    }


    private void initDialog() {
        // Back key and outside taps do nothing; only a row tap or dismiss() from code closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_merchant_phone_select_bucket);
    }

    @Override
    public void show() {
        Context context = getContext();
        // Non-Activity contexts skip the check and always reach super.show().
        if (context instanceof Activity){
            if (((Activity) context).isFinishing()){
                return;
            }
        }
        super.show();
    }

    private OnBucketSelectListener mOnBucketSelectListener;
    public void setOnBucketSelectListener(OnBucketSelectListener listener){
        mOnBucketSelectListener = listener;
    }

    public interface OnBucketSelectListener{
        void onItemSelected(int index);
    }
}
