/*
 * Lists bin names from a string array in a RecyclerView and reports which index was tapped. Each
 * bind sets the name text and attaches a listener that passes that position to the optional
 * OnItemClickListener.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.merchantphone.R;

/**
 * 选择桶适配器
 */

public class SelectBucketAdapter extends RecyclerView.Adapter<SelectBucketViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Both the row count and the row text come straight from this array; null means no rows.
     */
    private String[] mBucketNameArray;

    public SelectBucketAdapter(Context context, String[] bucketNameArray) {
        mContext = context;
        mBucketNameArray = bucketNameArray;
    }

    @Override
    public SelectBucketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectBucketViewHolder(View.inflate(mContext, R.layout.item_select_bucket_layout, null));
    }

    @Override
    public void onBindViewHolder(SelectBucketViewHolder holder, final int position) {
        holder.tvItemSelectBucketContent.setText(mBucketNameArray[position]);
        // A new listener is attached on every bind and captures this bind's position, so a
        // recycled holder reports its current index.
        holder.tvItemSelectBucketContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBucketNameArray == null ? 0 : mBucketNameArray.length;
    }

    /**
     * Only swaps the reference; rows show the new names once the caller notifies the adapter.
     */
    public void setBucketNameArray(String[] bucketNameArray) {
        mBucketNameArray = bucketNameArray;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
