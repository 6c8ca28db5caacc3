/*
 * Binds a RecyclerView of repair failure types. Each row shows a ContentsBean's failure name in a
 * SelectErrorTypeViewHolder and reports taps on that text to an optional listener as the adapter
 * position. The list can be swapped with setErrorTypeList, and a null list counts as empty.
 */
package com.ralvevo.merchantphone.view.repair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.repair.LoadRepairErrorTypeBean;

import java.util.List;

public class SelectErrorTypeAdapter extends RecyclerView.Adapter<SelectErrorTypeViewHolder> {
    private Context mContext;
    private List<LoadRepairErrorTypeBean.DataBean.ContentsBean> mErrorTypeList;
    private OnItemClickListener mOnItemClickListener;

    public SelectErrorTypeAdapter(Context mContext, List<LoadRepairErrorTypeBean.DataBean.ContentsBean> mErrorTypeList) {
        this.mContext = mContext;
        this.mErrorTypeList = mErrorTypeList;
    }

    @NonNull
    @Override
    public SelectErrorTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the RecyclerView does not apply layout parameters
        // from the item layout's root.
        View itemView = View.inflate(mContext, R.layout.item_select_error_type_layout, null);
        return new SelectErrorTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectErrorTypeViewHolder holder, int position) {
        LoadRepairErrorTypeBean.DataBean.ContentsBean errorTypeBean = mErrorTypeList.get(position);
        final String failureName = errorTypeBean.getFailureName();
        holder.tvItemSelectErrorTypeContent.setText(failureName);
        // The listener reports the position captured when this row was bound; each bind installs a
        // new listener in its place.
        holder.tvItemSelectErrorTypeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mErrorTypeList == null ? 0 : mErrorTypeList.size();
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter before the RecyclerView shows
     * the new list.
     */
    public void setErrorTypeList(List<LoadRepairErrorTypeBean.DataBean.ContentsBean> errorTypeList) {
        mErrorTypeList = errorTypeList;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
