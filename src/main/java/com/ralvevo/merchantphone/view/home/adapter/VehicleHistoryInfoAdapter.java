/*
 * Binds a list of vehicle history records to ListView rows, using one inflated item layout per
 * record. getView reuses a recycled row when the ListView passes one in. A new row has its
 * TextViews found once by initItemView and kept in a ViewHolder stored as the row's tag, and
 * assignItemViewValue then fills that holder from the record at the given position. The record
 * list is kept by reference, not copied, so changes the caller makes to it show once the adapter
 * is told the data changed.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.home.VehicleHistoryInfoBean;

import java.math.BigDecimal;
import java.util.List;

public class VehicleHistoryInfoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list passed to the constructor, used as it is; it may be null, and then getCount reports
     * zero rows.
     */
    private List<VehicleHistoryInfoBean.DataBean.VosBean.ContentsBean> mBeanList;

    /**
     * 车辆历史信息适配器
     *
     * @param context
     * @param beanList
     */
    public VehicleHistoryInfoAdapter(Context context, List<VehicleHistoryInfoBean.DataBean.VosBean.ContentsBean> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    @Override
    public int getCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the item id, so an id follows the row's place in the list
        // rather than the record itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // views are looked up once. Otherwise the holder saved in the tag is reused, which works
        // because every row is built in this branch.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_vehicle_monitor_history_info, null);
            initItemView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //赋值
        VehicleHistoryInfoBean.DataBean.VosBean.ContentsBean contentsBean = mBeanList.get(position);
        // Runs for new and recycled rows alike, so every field of a reused row is overwritten with
        // this position's values.
        assignItemViewValue(viewHolder, contentsBean);

        return convertView;
    }

    /**
     * 给item上的view赋值
     *
     * @param viewHolder
     * @param contentsBean
     */
    private void assignItemViewValue(ViewHolder viewHolder, VehicleHistoryInfoBean.DataBean.VosBean.ContentsBean contentsBean) {

        //设备名称
        viewHolder.tvItemVehicleHistoryInfoDeviceName.setText(String.valueOf(contentsBean.getProductName()));
        //日期
        viewHolder.tvItemVehicleHistoryInfoDate.setText(String.valueOf(contentsBean.getWorkDate()));


        // The clean time is turned into text and then parsed as a double, so a value whose text is
        // not a number makes parseDouble throw here.
        BigDecimal second = BigDecimal.valueOf(Double.parseDouble(String.valueOf(contentsBean.getTotalCleanSecond())));//传过来的时间（秒）
        BigDecimal hour = BigDecimal.valueOf(3600.0);//1小时
        BigDecimal minute = BigDecimal.valueOf(60.0);//1分钟
        // Scale 0 with ROUND_DOWN drops any fraction, so 3599 seconds still shows 0 hours.
        BigDecimal hourNum = second.divide(hour, 0, BigDecimal.ROUND_DOWN);//整小时数，余下部分按分钟显示

        // Only the seconds left after whole hours become minutes, rounded half up. Example: 7290 s
        // gives 7290 / 3600 = 2.025, shown as 2 hours; the remainder of 90 s gives 90 / 60 = 1.5,
        // shown as 2 minutes.
        BigDecimal minuteNum = second.remainder(hour).divide(minute, 0, BigDecimal.ROUND_HALF_UP);
        viewHolder.tvItemVehicleHistoryInfoHour.setText(String.valueOf(hourNum));
        viewHolder.tvItemVehicleHistoryInfoMinute.setText(String.valueOf(minuteNum));



        //里程
        viewHolder.tvItemVehicleHistoryInfoMileage.setText(String.valueOf(contentsBean.getTotalCleanTrip()));

        //面积
        viewHolder.tvItemVehicleHistoryInfoArea.setText(String.valueOf(contentsBean.getArea()));

    }

    /**
     * 初始化item上的view
     *
     * @param convertView
     */
    private void initItemView(ViewHolder holder, View convertView) {

        // Runs once per newly inflated row. findViewById returns null for an id that is not in
        // item_vehicle_monitor_history_info, and the later setText on that holder field would then
        // fail.
        holder.tvItemVehicleHistoryInfoDeviceName = convertView.findViewById(R.id.tv_item_vehicle_history_info_device_name);
        holder.tvItemVehicleHistoryInfoDate = convertView.findViewById(R.id.tv_item_vehicle_history_info_date);
        holder.tvItemVehicleHistoryInfoHour = convertView.findViewById(R.id.tv_item_vehicle_history_info_hour);
        holder.tvItemVehicleHistoryInfoMinute = convertView.findViewById(R.id.tv_item_vehicle_history_info_minute);
        holder.tvItemVehicleHistoryInfoMileage = convertView.findViewById(R.id.tv_item_vehicle_history_info_mileage);
        holder.tvItemVehicleHistoryInfoArea = convertView.findViewById(R.id.tv_item_vehicle_history_info_area);

    }

    /**
     * 内部类
     */
    static class ViewHolder {
        /**
         * Holds the row's six TextViews so a recycled row skips repeated findViewById lookups.
         */
        TextView tvItemVehicleHistoryInfoDeviceName;
        TextView tvItemVehicleHistoryInfoDate;
        TextView tvItemVehicleHistoryInfoHour;
        TextView tvItemVehicleHistoryInfoMinute;
        TextView tvItemVehicleHistoryInfoMileage;
        TextView tvItemVehicleHistoryInfoArea;
    }

}
