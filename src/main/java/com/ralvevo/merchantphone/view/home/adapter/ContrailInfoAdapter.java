/*
 * Binds one flat list that mixes date headers and trip entries into a RecyclerView, giving each
 * kind of item its own row layout. getItemViewType tells the two kinds apart by runtime class, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder checks the type again and
 * casts the element to fill either the date text or the trip's name, time span, status, mileage,
 * duration and speed. Tapping a completed trip opens ViewContrailActivity for that trip. The
 * constructor stores the given list as is, and every call reads it directly.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.home.ContrailInfoItemContrail;
import com.ralvevo.merchantphone.bean.home.ContrailInfoItemDate;
import com.ralvevo.merchantphone.bean.home.ContrailInfoItemParent;
import com.ralvevo.merchantphone.utils.GlideUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.StringUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.activity.ViewContrailActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContrailInfoAdapter extends RecyclerView.Adapter<ContrailInfoViewHolder> {
    private Context mContext;
    private List<ContrailInfoItemParent> mItemParentList;
    /** Trips without a status whose toast has been shown. */
    private Set<ContrailInfoItemContrail> mNoStatusTrips = new HashSet<>();
    /**
     * View type codes that onCreateViewHolder and onBindViewHolder compare against. They only need
     * to differ from each other and from 0, which super.getItemViewType returns for an item of
     * neither class.
     */
    private static int DATE_TYPE = 101;
    private static int CONTRAIL_TYPE = 102;

    /**
     * The list may be null, and getItemCount then reports no rows; the other methods are only
     * called for positions below that count.
     */
    public ContrailInfoAdapter(Context mContext, List<ContrailInfoItemParent> mItemParentList) {
        this.mContext = mContext;
        this.mItemParentList = mItemParentList;
    }

    @NonNull
    @Override
    public ContrailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (DATE_TYPE == viewType) {
            View dateView = View.inflate(mContext, R.layout.item_layout_contrail_info_date, null);
            return new ContrailInfoViewHolder(dateView);
        } else if (CONTRAIL_TYPE == viewType) {
            View contrailView = View.inflate(mContext, R.layout.item_layout_contrail_info_contrail, null);
            return new ContrailInfoViewHolder(contrailView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's class picks the row kind, and the date check comes first. An element that is
        // neither class gets the default type, which neither layout branch in onCreateViewHolder
        // matches.
        ContrailInfoItemParent parent = mItemParentList.get(position);
        if (parent instanceof ContrailInfoItemDate) {
            return DATE_TYPE;
        } else if (parent instanceof ContrailInfoItemContrail) {
            return CONTRAIL_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ContrailInfoViewHolder holder, int position) {
        // The type is worked out again from the same element, so each cast below matches the class
        // that getItemViewType tested.
        int viewType = getItemViewType(position);
        if (DATE_TYPE == viewType) {
            ContrailInfoItemDate parent = (ContrailInfoItemDate) mItemParentList.get(position);
            holder.tvDateText.setText(TextUtils.isEmpty(parent.getDate()) ? "" : parent.getDate());
        } else if (CONTRAIL_TYPE == viewType) {
            ContrailInfoItemContrail dataBean = (ContrailInfoItemContrail) mItemParentList.get(position);
            String productName = MerchantPhoneUtil.getNotNullString(dataBean.getProductName());
            Resources resources = mContext.getResources();
            holder.tvTitle.setText(productName);
            String startTimePreString = resources.getString(R.string.start_time);
            String startTimeString = StringUtil.getNotNullString(dataBean.getStartDtString());
            String endTimePreString = resources.getString(R.string.end_time);
            String endTimeString = StringUtil.getNotNullString(dataBean.getEndDtString());
            // Builds a single line: the start label and start time, a "~", then the end label and
            // end time. Each time first passes through getNotNullString.
            holder.tvStartEndTime.setText(startTimePreString + startTimeString + "~" + endTimePreString + endTimeString);
            // An empty trip status shows a toast the first time its trip is bound and empties the
            // status, arrow and image views, which a recycled row may still fill.
            if (TextUtils.isEmpty(dataBean.getTripStatus())) {
                if (mNoStatusTrips.add(dataBean)) {
                    MerchantPhoneToast.showShort(R.string.server_no_data);
                }
                holder.ivArrow.setVisibility(View.INVISIBLE);
                holder.tvStatus.setText("");
                holder.ivOverView.setImageDrawable(null);
            } else if ("COMPLETE".equals(dataBean.getTripStatus())) {
                holder.ivArrow.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(R.string.completed);
                GlideUtil.loadWebImage(mContext, dataBean.getTripImageUrl(), R.drawable.place_holder_holder, R.drawable.place_holder_error, holder.ivOverView);
            } else {
                holder.ivArrow.setVisibility(View.INVISIBLE);
                holder.tvStatus.setText(R.string.executing);
                holder.ivOverView.setImageResource(R.drawable.image_contrail_info_item_executing);
            }
            // Both mileages are shown as their raw values followed by the km unit string. The
            // cleaning duration comes from the work seconds through getHMSFromSeconds.
            String driveMileage = MerchantPhoneUtil.getNotNullString(dataBean.getTrip());
            String cleanMileage = MerchantPhoneUtil.getNotNullString(dataBean.getWorkTrip());
            String unitsKm = mContext.getString(R.string.Km);
            holder.tvDriveMileage.setText(driveMileage + unitsKm);
            cleanMileage = cleanMileage + mContext.getString(R.string.Km);
            String cleanDuration = MerchantPhoneUtil.getNotNullString(MerchantPhoneUtil.getHMSFromSeconds(mContext, dataBean.getWorkSecond()));
            String avgSpeed = MerchantPhoneUtil.getNotNullString(dataBean.getAverageSpeed()) + mContext.getString(R.string.speed_unit);
            holder.tvCleanMileage.setText(cleanMileage);
            holder.tvCleanDuration.setText(cleanDuration);
            holder.tvAvgSpeed.setText(avgSpeed);
            // Binding sets a new listener, which replaces the one left on a recycled row. The trip
            // status is checked when the click happens, and the element opened is the one at the
            // position captured during this bind.
            holder.rlContrailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("COMPLETE".equals(dataBean.getTripStatus())) {
                        enterViewContrail(mContext, mItemParentList.get(position));
                    } else {
                        MerchantPhoneToast.showShort(R.string.vehicle_executing_cannot_watch_contrail);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItemParentList == null ? 0 : mItemParentList.size();
    }

    /**
     * The cast means only trip items may be passed in. The trip uuid goes into the intent under
     * the "keyTripUuid" key, and the activity is started from the context passed to the adapter's
     * constructor, which should be an Activity.
     */
    private void enterViewContrail(Context mContext, ContrailInfoItemParent parent) {
        ContrailInfoItemContrail contrail = (ContrailInfoItemContrail) parent;
        Intent intent = new Intent(mContext, ViewContrailActivity.class);
        intent.putExtra("keyTripUuid", contrail.getUuid());
        mContext.startActivity(intent);
    }
}
