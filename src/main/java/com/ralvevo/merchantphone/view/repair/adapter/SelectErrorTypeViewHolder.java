/*
 * Holds the single TextView of a failure-type row, looked up once at construction so
 * SelectErrorTypeAdapter can set its text and click listener on each bind.
 */
package com.ralvevo.merchantphone.view.repair.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.merchantphone.R;

public class SelectErrorTypeViewHolder extends RecyclerView.ViewHolder{
    TextView tvItemSelectErrorTypeContent;
    public SelectErrorTypeViewHolder(@NonNull View itemView) {
        super(itemView);
        tvItemSelectErrorTypeContent = itemView.findViewById(R.id.tv_item_select_error_type_content);
    }
}
