/*
 * Fills a ListView-style list of charge records, one row per record. Each row shows the start and
 * end time, the charge duration split into whole hours and minutes, and the charge power. getView
 * reuses a row it is given by taking that row's cached ViewHolder from its tag. Otherwise it
 * inflates a new row and caches the row's text views on the tag for later reuse.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.home.DeviceInfoChargeRecordBean;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;

import java.util.List;

public class DeviceInfoChargeRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<DeviceInfoChargeRecordBean.DataBean.ContentBean> mBeanList;

    public DeviceInfoChargeRecordAdapter(Context context, List<DeviceInfoChargeRecordBean.DataBean.ContentBean> beanList) {
        this.mContext = context;
        this.mBeanList = beanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView read the list directly, so they rely on
        // being called only for positions below this count.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets its holder stored as its tag. A reused row is assumed to have come from
        // this adapter, because its tag is cast straight back to ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_device_info_charge_record, null);
            holder.tvDeviceInfoChargeRecordItemStartTime = convertView.findViewById(R.id.tv_device_info_charge_record_item_start);
            holder.tvDeviceInfoChargeRecordItemEndTime = convertView.findViewById(R.id.tv_device_info_charge_record_item_end);
            holder.tvDeviceInfoChargeRecordItemHours = convertView.findViewById(R.id.tv_device_info_charge_record_item_hours);
            holder.tvDeviceInfoChargeRecordItemMinutes = convertView.findViewById(R.id.tv_device_info_charge_record_item_minutes);
            holder.tvDeviceInfoChargeRecordItemChargePower = convertView.findViewById(R.id.tv_device_info_charge_record_item_charge_power);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceInfoChargeRecordBean.DataBean.ContentBean bean = mBeanList.get(position);
        // Integer.parseInt throws NumberFormatException if the charge seconds string is null or
        // not a decimal integer. Example: 3725 seconds gives 3725 / 3600 = 1 hour and (3725 %
        // 3600) / 60 = 125 / 60 = 2 minutes, and the remaining 5 seconds are not shown.
        int chargeSecond = Integer.parseInt(bean.getChargeSecond());
        String hours = String.valueOf(chargeSecond / 3600);
        String minutes = String.valueOf((chargeSecond % 3600) / 60);
        String preStartTime = mContext.getResources().getString(R.string.pre_start_time);
        String preEndTime = mContext.getResources().getString(R.string.pre_end_time);
        // Each date is formatted by getDateStr, made non-null, and placed after its label with a
        // space between them.
        String startDate = preStartTime + " " + MerchantPhoneUtil.getNotNullString(MerchantPhoneUtil.getDateStr(bean.getStartDate()));
        String endDate = preEndTime + " " + MerchantPhoneUtil.getNotNullString(MerchantPhoneUtil.getDateStr(bean.getEndDate()));
        holder.tvDeviceInfoChargeRecordItemStartTime.setText(startDate);
        holder.tvDeviceInfoChargeRecordItemEndTime.setText(endDate);
        holder.tvDeviceInfoChargeRecordItemHours.setText(hours);
        holder.tvDeviceInfoChargeRecordItemMinutes.setText(minutes);
        holder.tvDeviceInfoChargeRecordItemChargePower.setText(bean.getChargePower() + "");
        return convertView;
    }

    /**
     * Caches the five text views of one charge record row, so getView does not look them up again
     * when it reuses the row.
     */
    static class ViewHolder {
        TextView tvDeviceInfoChargeRecordItemStartTime;
        TextView tvDeviceInfoChargeRecordItemEndTime;
        TextView tvDeviceInfoChargeRecordItemHours;
        TextView tvDeviceInfoChargeRecordItemMinutes;
        TextView tvDeviceInfoChargeRecordItemChargePower;
    }
}
