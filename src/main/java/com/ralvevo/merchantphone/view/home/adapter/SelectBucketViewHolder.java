/*
 * Holds the single text view of a bin-selection row, looked up once when the holder is created so
 * that binding only sets text and a click listener.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.merchantphone.R;

/**
 * 选择桶ViewHolder
 */

public class SelectBucketViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so SelectBucketAdapter in the same package can set it directly.
     */
    TextView tvItemSelectBucketContent;

    public SelectBucketViewHolder(View itemView) {
        super(itemView);
        tvItemSelectBucketContent = itemView.findViewById(R.id.tv_item_select_bucket_content);
    }
}
