/*
 * Renders one list row per monitored bin: a name, four counters, and a status shown as colored
 * text plus a picture. getView recycles rows through a ViewHolder that initItemView fills once per
 * inflated row. assignValues then writes every field from the bean at that position. The bean's
 * error code picks the branch. Normal, always-open and moved codes choose one of ten fill pictures
 * from the capacity value, while missing, full and error codes each show one fixed picture. Codes
 * not listed take the normal branch, and the text color is white, orange or red depending on the
 * group.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.home.GlorietteMonitorBean;

import java.util.List;

/**
 * 游览区垃圾桶监控适配器
 */

public class GlorietteMonitorBucketAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and resolve colors on every bind.
     */
    private Context mContext;
    /**
     * Kept by reference, so rows show whatever the list holds when they are next bound; getCount
     * treats null as an empty list.
     */
    private List<GlorietteMonitorBean.DataBean.GarbageMonitorVOListBean> mBeanList;

    /**
     * These codes are matched against the bean's error code by a String switch in assignValues, so
     * the text must match exactly, leading zero included.
     */
    private final String STATUS_NORMAL = "00";//正常
    private final String STATUS_ABSENCE = "01";//缺失
    private final String STATUS_ALWAYS_OPEN = "02";//长开
    /**
     * Shares the always-open branch with "02", so both codes draw the same pictures.
     */
    private final String STATUS_ALWAYS_OPEN1 = "04";//长开
    private final String STATUS_FULL = "90";//已满
    private final String STATUS_ERROR = "10";//异常
    /**
     * This second code draws the same as STATUS_ERROR.
     */
    private final String STATUS_ERROR1 = "20";//异常
    /**
     * Moved bins keep capacity-based pictures, like normal and always-open ones.
     */
    private final String STATUS_MOVE = "08";//移位

    /**
     * Stores the context and list exactly as passed; neither is checked.
     */
    public GlorietteMonitorBucketAdapter(Context context, List<GlorietteMonitorBean.DataBean.GarbageMonitorVOListBean> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    @Override
    public int getCount() {
        // Zero rows when no list was supplied, so the list shows empty instead of failing.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at that index; the index must be below getCount.
        return mBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the row index rather than a particular
        // bin.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means there is no row to recycle. In that case the layout is
        // inflated, its views are looked up once, and the holder is parked in the view's tag.
        // Otherwise the tag already holds the holder made when that row was first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_gloriette_monitor_bucket_layout, null);
            initItemView(holder, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Binding runs on both paths, because a recycled row shows the previous bin's values until
        // every field is overwritten.
        assignValues(holder, mBeanList.get(position));
        return view;
    }

    /**
     * Every branch sets the status color, label and picture, so nothing from a recycled row
     * survives. The error code must be non-null: a switch on a String calls hashCode first, so
     * null throws NullPointerException.
     */
    private void assignValues(ViewHolder holder, GlorietteMonitorBean.DataBean.GarbageMonitorVOListBean bean) {
        holder.tvItemGlorietteMonitorBucketName.setText(String.valueOf(bean.getGarbageName()));
        holder.tvItemGlorietteMonitorBucketTodayToppleOverCount.setText(String.valueOf(bean.getTodayCleanCountFor()));
        holder.tvItemGlorietteMonitorBucketTodaySwitchCount.setText(String.valueOf(bean.getTodayCountFor()));
        holder.tvItemGlorietteMonitorBucketAllToppleOverCount.setText(String.valueOf(bean.getTotalCleanCountFor()));
        holder.tvItemGlorietteMonitorBucketAllSwitchCount.setText(String.valueOf(bean.getTotalCountFor()));
        // Capacity is read once and bucketed in steps of ten around each picture. For example, 0–4
        // (or less) gives the 0 picture, 5–14 gives the 10 picture, 47 gives the 50 picture, and
        // 85 or more gives the 90 picture, so every row sets its own picture.
        int capacityFor = bean.getCapacityFor();
        // default sits with STATUS_NORMAL, so an unlisted code such as "03" falls into the normal
        // branch and draws like a healthy bin.
        switch (bean.getErrorCode()) {
            default:
            case STATUS_NORMAL:
                //正常
                holder.tvItemGlorietteMonitorBucketStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                // The label text comes from the bean's state name, not from the code, so its
                // wording is whatever the data carries.
                holder.tvItemGlorietteMonitorBucketStatus.setText(String.valueOf(bean.getStateName()));
                // Below 0 counts as empty and 100 or above as the top picture.
                if (capacityFor < 5)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_normal_0_image);
                else if (capacityFor >= 5 && capacityFor < 15)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_normal_10_image);
                else if (capacityFor >= 15 && capacityFor < 25)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_normal_20_image);
                else if (capacityFor >= 25 && capacityFor < 35)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_normal_30_image);
                else if (capacityFor >= 35 && capacityFor < 45)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_normal_40_image);
                else if (capacityFor >= 45 && capacityFor < 55)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_normal_50_image);
                else if (capacityFor >= 55 && capacityFor < 65)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_normal_60_image);
                else if (capacityFor >= 65 && capacityFor < 75)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_normal_70_image);
                else if (capacityFor >= 75 && capacityFor < 85)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_normal_80_image);
                else if (capacityFor >= 85)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_normal_90_image);
                break;
            case STATUS_ABSENCE:
                //缺失
                holder.tvItemGlorietteMonitorBucketStatus.setTextColor(mContext.getResources().getColor(R.color.color_f7911b));
                holder.tvItemGlorietteMonitorBucketStatus.setText(String.valueOf(bean.getStateName()));
                // Capacity is ignored here; a missing bin always shows the single absence picture.
                holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_absence_image);
                break;
            case STATUS_ALWAYS_OPEN:
            // "04" joins "02" by fall-through, so both codes run the same always-open branch.
            case STATUS_ALWAYS_OPEN1:
                //长开
                holder.tvItemGlorietteMonitorBucketStatus.setTextColor(mContext.getResources().getColor(R.color.color_f7911b));
                holder.tvItemGlorietteMonitorBucketStatus.setText(String.valueOf(bean.getStateName()));
                // Uses the same ten-step thresholds as the normal branch, only with open pictures;
                // a capacity of 12 gives bucket_open_10_image.
                if (capacityFor < 5)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_open_0_image);
                else if (capacityFor >= 5 && capacityFor < 15)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_open_10_image);
                else if (capacityFor >= 15 && capacityFor < 25)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_open_20_image);
                else if (capacityFor >= 25 && capacityFor < 35)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_open_30_image);
                else if (capacityFor >= 35 && capacityFor < 45)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_open_40_image);
                else if (capacityFor >= 45 && capacityFor < 55)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_open_50_image);
                else if (capacityFor >= 55 && capacityFor < 65)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_open_60_image);
                else if (capacityFor >= 65 && capacityFor < 75)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_open_70_image);
                else if (capacityFor >= 75 && capacityFor < 85)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_open_80_image);
                else if (capacityFor >= 85)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_open_90_image);
                break;
            case STATUS_FULL:
                //满溢
                holder.tvItemGlorietteMonitorBucketStatus.setTextColor(mContext.getResources().getColor(R.color.color_d70023));
                holder.tvItemGlorietteMonitorBucketStatus.setText(String.valueOf(bean.getStateName()));
                // A full bin always gets the one full picture, whatever capacity reads.
                holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_full_image);
                break;
            case STATUS_MOVE:
                //移位
                holder.tvItemGlorietteMonitorBucketStatus.setTextColor(mContext.getResources().getColor(R.color.color_f7911b));
                holder.tvItemGlorietteMonitorBucketStatus.setText(String.valueOf(bean.getStateName()));
                // Uses the same thresholds again with moved pictures; for example, 86 gives
                // bucket_move_90_image.
                if (capacityFor < 5)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_move_0_image);
                else if (capacityFor >= 5 && capacityFor < 15)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_move_10_image);
                else if (capacityFor >= 15 && capacityFor < 25)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_move_20_image);
                else if (capacityFor >= 25 && capacityFor < 35)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_move_30_image);
                else if (capacityFor >= 35 && capacityFor < 45)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_move_40_image);
                else if (capacityFor >= 45 && capacityFor < 55)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_move_50_image);
                else if (capacityFor >= 55 && capacityFor < 65)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_move_60_image);
                else if (capacityFor >= 65 && capacityFor < 75)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_move_70_image);
                else if (capacityFor >= 75 && capacityFor < 85)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_move_80_image);
                else if (capacityFor >= 85)
                    holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_move_90_image);
                break;
            case STATUS_ERROR:
            // "20" falls through to share the error branch with "10".
            case STATUS_ERROR1:
                //异常
                holder.tvItemGlorietteMonitorBucketStatus.setTextColor(mContext.getResources().getColor(R.color.color_d70023));
                holder.tvItemGlorietteMonitorBucketStatus.setText(String.valueOf(bean.getStateName()));
                // Like the full and missing pictures, the error picture does not depend on
                // capacity.
                holder.ivItemGlorietteMonitorBucketStatusImage.setImageResource(R.drawable.bucket_error_image);
                break;
        }
    }

    /**
     * Runs once per newly inflated row. Each id must exist in
     * item_gloriette_monitor_bucket_layout; otherwise findViewById returns null and binding fails
     * at the first setText or setImageResource on that field.
     */
    private void initItemView(ViewHolder holder, View view) {
        holder.tvItemGlorietteMonitorBucketName = view.findViewById(R.id.tv_item_gloriette_monitor_bucket_name);
        holder.tvItemGlorietteMonitorBucketStatus = view.findViewById(R.id.tv_item_gloriette_monitor_bucket_status);
        holder.ivItemGlorietteMonitorBucketStatusImage = view.findViewById(R.id.iv_item_gloriette_monitor_bucket_status_image);
        holder.tvItemGlorietteMonitorBucketTodayToppleOverCount = view.findViewById(R.id.tv_item_gloriette_monitor_bucket_today_topple_over_count);
        holder.tvItemGlorietteMonitorBucketTodaySwitchCount = view.findViewById(R.id.tv_item_gloriette_monitor_bucket_today_switch_count);
        holder.tvItemGlorietteMonitorBucketAllToppleOverCount = view.findViewById(R.id.tv_item_gloriette_monitor_bucket_all_topple_over_count);
        holder.tvItemGlorietteMonitorBucketAllSwitchCount = view.findViewById(R.id.tv_item_gloriette_monitor_bucket_all_switch_count);
    }

    /**
     * Caches the seven child views of a row so recycled rows skip the lookups; it lives in the row
     * view's tag.
     */
    static class ViewHolder {
        TextView tvItemGlorietteMonitorBucketName;
        TextView tvItemGlorietteMonitorBucketStatus;
        ImageView ivItemGlorietteMonitorBucketStatusImage;
        TextView tvItemGlorietteMonitorBucketTodayToppleOverCount;
        TextView tvItemGlorietteMonitorBucketTodaySwitchCount;
        TextView tvItemGlorietteMonitorBucketAllToppleOverCount;
        TextView tvItemGlorietteMonitorBucketAllSwitchCount;
    }
}
