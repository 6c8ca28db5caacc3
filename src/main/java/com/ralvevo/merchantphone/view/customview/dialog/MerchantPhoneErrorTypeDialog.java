/*
 * Non-cancelable dialog listing repair error types in a vertical RecyclerView with dividers.
 * Tapping a row dismisses the dialog and reports the row index to the registered
 * OnErrorTypeSelectListener. The list arrives after construction through setErrorTypeList, which
 * forwards it to the adapter; show() skips display for a finishing Activity.
 */
package com.ralvevo.merchantphone.view.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.repair.LoadRepairErrorTypeBean;
import com.ralvevo.merchantphone.view.repair.adapter.SelectErrorTypeAdapter;

import java.util.List;

public class MerchantPhoneErrorTypeDialog extends Dialog {

    private RecyclerView mRvDialogSelectErrorTypeContent;
    private List<LoadRepairErrorTypeBean.DataBean.ContentsBean> mErrorTypeList;
    private SelectErrorTypeAdapter mSelectErrorTypeAdapter;

    public MerchantPhoneErrorTypeDialog(Context context) {
        super(context, R.style.MerchantPhoneDialog);
        initDialog();
        initView();
    }

    public MerchantPhoneErrorTypeDialog setErrorTypeList(List<LoadRepairErrorTypeBean.DataBean.ContentsBean> errorTypeList){
        mErrorTypeList = errorTypeList;
        // The adapter was built in initView while mErrorTypeList was still null, so this call is
        // what hands it the real rows.
        mSelectErrorTypeAdapter.setErrorTypeList(mErrorTypeList);
        return this;
    }


    private void initView() {
        mRvDialogSelectErrorTypeContent = findViewById(R.id.rv_dialog_select_error_type_content);
        if (mSelectErrorTypeAdapter == null) {
            mSelectErrorTypeAdapter = new SelectErrorTypeAdapter(getContext(), mErrorTypeList);
            mRvDialogSelectErrorTypeContent.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvDialogSelectErrorTypeContent.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            mRvDialogSelectErrorTypeContent.setAdapter(mSelectErrorTypeAdapter);
            mSelectErrorTypeAdapter.setOnItemClickListener(new SelectErrorTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(int index) {
                    // Closes the dialog before notifying; with no listener set, the tap only
                    // dismisses. The index is the one the adapter reports for the tapped row.
                    dismiss();
                    if (mOnErrorTypeSelectListener != null) {
                        mOnErrorTypeSelectListener.onItemSelected(index);
                    }
                }
            });
        }else {
            mSelectErrorTypeAdapter.notifyDataSetChanged();
        }
    }


    private void initDialog() {
        // Back key and outside taps are ignored, so a row tap is the only way out unless dismiss()
        // is called from code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_merchant_phone_select_error_type);
    }

    @Override
    public void show() {
        Context context = getContext();
        // Skips showing when the owning Activity is finishing, avoiding a window error on a dead
        // Activity.
        if (context instanceof Activity){
            if (((Activity) context).isFinishing()){
                return;
            }
        }
        super.show();
    }

    private OnErrorTypeSelectListener mOnErrorTypeSelectListener;
    public void setOnErrorTypeSelectListener(OnErrorTypeSelectListener listener){
        mOnErrorTypeSelectListener = listener;
    }

    public interface OnErrorTypeSelectListener{
        void onItemSelected(int index);
    }
}
