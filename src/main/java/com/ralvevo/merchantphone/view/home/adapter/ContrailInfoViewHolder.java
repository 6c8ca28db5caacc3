/*
 * Holds the child views of one contrail list row, so binding does not search the view tree on
 * every bind. One holder class serves both the date layout and the trip layout.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.merchantphone.R;

public class ContrailInfoViewHolder extends RecyclerView.ViewHolder {
    public TextView tvDateText, tvTitle, tvStartEndTime, tvStatus, tvDriveMileage, tvCleanMileage, tvCleanDuration, tvAvgSpeed;
    public ImageView ivOverView, ivArrow;
    public RelativeLayout rlContrailLayout;
    /**
     * Every id is looked up in whichever layout was inflated. An id that layout lacks leaves its
     * field null, so a date row has only tvDateText set and a trip row has tvDateText null.
     * onBindViewHolder touches only the fields that belong to its row kind.
     */
    public ContrailInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        tvDateText = itemView.findViewById(R.id.tv_item_contrail_info_date_text);
        rlContrailLayout = itemView.findViewById(R.id.rl_item_contrail_info_contrail_contrail_layout);
        tvStartEndTime = itemView.findViewById(R.id.tv_item_contrail_info_contrail_start_end_time);
        tvTitle = itemView.findViewById(R.id.tv_item_contrail_info_contrail_title);
        tvStatus = itemView.findViewById(R.id.tv_item_contrail_info_contrail_status);
        tvDriveMileage = itemView.findViewById(R.id.tv_item_contrail_info_contrail_drive_mileage);
        tvCleanMileage = itemView.findViewById(R.id.tv_item_contrail_info_contrail_clean_mileage);
        tvCleanDuration = itemView.findViewById(R.id.tv_item_contrail_info_contrail_clean_duration);
        tvAvgSpeed = itemView.findViewById(R.id.tv_item_contrail_info_contrail_avg_speed);
        ivOverView = itemView.findViewById(R.id.iv_item_contrail_info_contrail_over_view);
        ivArrow = itemView.findViewById(R.id.iv_item_contrail_info_contrail_arrow);
    }
}
