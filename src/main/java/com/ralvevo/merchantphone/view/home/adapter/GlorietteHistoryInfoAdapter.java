/*
 * Shows one row per history entry for a single bucket, with its date, two counters and product
 * name, reusing inflated rows through a view holder.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.home.GlorietteSingleBucketHistoryWorkBean;

import java.util.List;

public class GlorietteHistoryInfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageInfoListBean> mBeanList;

    public GlorietteHistoryInfoAdapter(Context context, List<GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageInfoListBean> beanList) {
        this.mContext = context;
        this.mBeanList = beanList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list shows nothing instead of throwing.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated only when no recycled view is offered; its child views are looked up once
            // and stored in the holder tag.
            convertView = View.inflate(mContext, R.layout.item_layout_bucket_info, null);
            initConvertView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        assignValues(viewHolder, mBeanList.get(position));
        return convertView;
    }

    private void assignValues(ViewHolder viewHolder, GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageInfoListBean garbageInfoListBean) {
        // Wrapping each value in String.valueOf keeps an int from reaching the setText(int)
        // overload, which would read it as a string resource id.
        viewHolder.tvItemBucketInfoDate.setText(String.valueOf(garbageInfoListBean.getCreateDt()));
        // The topple-over field shows todayCleanCountFor, and the next line puts todayCountFor in
        // the switch field.
        viewHolder.tvItemBucketInfoToppleOverCount.setText(String.valueOf(garbageInfoListBean.getTodayCleanCountFor()));
        viewHolder.tvItemBucketInfoSwitchCount.setText(String.valueOf(garbageInfoListBean.getTodayCountFor()));
        String productName = garbageInfoListBean.getProductName();
        // The product name is set as it is; every field is overwritten on each bind, so recycled
        // rows keep no old text.
        viewHolder.tvItemBucketInfoName.setText(productName);
    }

    /**
     * Looks up the four text views once per inflated row.
     */
    private void initConvertView(ViewHolder viewHolder, View convertView) {
        viewHolder.tvItemBucketInfoName = convertView.findViewById(R.id.tv_item_bucket_info_name);
        viewHolder.tvItemBucketInfoDate = convertView.findViewById(R.id.tv_item_bucket_info_date);
        viewHolder.tvItemBucketInfoToppleOverCount = convertView.findViewById(R.id.tv_item_bucket_info_topple_over_count);
        viewHolder.tvItemBucketInfoSwitchCount = convertView.findViewById(R.id.tv_item_bucket_info_switch_count);
    }

    /**
     * Caches the four text views of one history row.
     */
    static class ViewHolder {
        TextView tvItemBucketInfoName;
        TextView tvItemBucketInfoDate;
        TextView tvItemBucketInfoToppleOverCount;
        TextView tvItemBucketInfoSwitchCount;
    }
}
