/*
 * Binds device entries to rows showing a status icon and label, a cooperation-mode badge, product
 * name, serial, customer or place, and a logo, and sends three row buttons to other activities.
 * Status and cooperation strings are matched against constant values, with null turned into an
 * empty string so it reaches the default branch, and each default clears the view so a recycled
 * row keeps nothing from its last device. The product catalog code chooses between the vehicle
 * layout, which shows the trajectory button and the customer name, and the place layout, which
 * hides that button and shows the address. Click handlers are set again on every bind and capture
 * that bind's entry.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.home.DeviceStatusBean;
import com.ralvevo.merchantphone.utils.GlideUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.activity.ContrailInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.DeviceInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.GlorietteMonitorActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleMonitorActivity;

import java.util.List;

public class DeviceStatusAdapter extends BaseAdapter {

    private Context mContext;
    private List<DeviceStatusBean.DataBean.ContentsBean> mContentsBeanList;
    /**
     * These fields are final with constant initializers, which makes them constant variables that
     * the string switches can use as case labels.
     */
    private final String ONLINE = "ONLINE";
    private final String OFFLINE = "OFFLINE";
    private final String ALERT = "ALERT";
    private final String REPAIR = "REPAIR";
    private final String CAR = "CAR";
    private final String GARBAGE = "GARBAGE";
    /**
     * Cooperation-mode values compared with getCooperationModelString; each one picks its own
     * badge drawable.
     */
    private final String mobilize = "\u8c03\u62e8";
    private final String transfer = "\u8f6c\u8ba9";
    private final String lease = "\u79df\u8d41";

    public DeviceStatusAdapter(Context context, List<DeviceStatusBean.DataBean.ContentsBean> beanList) {
        this.mContext = context;
        this.mContentsBeanList = beanList;
    }

    @Override
    public int getCount() {
        return mContentsBeanList == null ? 0 : mContentsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContentsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A view is inflated and its children looked up only when no recycled view is offered;
            // otherwise the cached holder is reused.
            convertView = View.inflate(mContext, R.layout.item_layout_device_status, null);
            viewHolder = new ViewHolder();
            initView(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DeviceStatusBean.DataBean.ContentsBean contentsBean = mContentsBeanList.get(position);
        assignValues(contentsBean, viewHolder);
        return convertView;
    }

    private void assignValues(final DeviceStatusBean.DataBean.ContentsBean contentsBean, ViewHolder viewHolder) {
        //设备状态
        switch (contentsBean.getInstanceStatus() != null ? contentsBean.getInstanceStatus() : "") {
            // A null status is replaced by an empty string before the switch, because switching on
            // a null String throws; the empty string then reaches the default branch.
            case ONLINE:
                viewHolder.ivDeviceItemStatusIcon.setImageResource(R.drawable.icon_monitor_online);
                viewHolder.tvDeviceItemStatusTextStatus.setText(R.string.online);
                break;
            case OFFLINE:
                viewHolder.ivDeviceItemStatusIcon.setImageResource(R.drawable.icon_monitor_offline);
                viewHolder.tvDeviceItemStatusTextStatus.setText(R.string.offline);
                break;
            case ALERT:
                viewHolder.ivDeviceItemStatusIcon.setImageResource(R.drawable.icon_monitor_warn);
                viewHolder.tvDeviceItemStatusTextStatus.setText(R.string.warning);
                break;
            case REPAIR:
                viewHolder.ivDeviceItemStatusIcon.setImageResource(R.drawable.icon_monitor_servicing);
                viewHolder.tvDeviceItemStatusTextStatus.setText(R.string.servicing);
                break;
            default:
                // A recycled row must not keep the previous device's status.
                viewHolder.ivDeviceItemStatusIcon.setImageDrawable(null);
                viewHolder.tvDeviceItemStatusTextStatus.setText("");
                break;
        }
        //合作方式
        switch (contentsBean.getCooperationModelString() != null ? contentsBean.getCooperationModelString() : "") {
            // The cooperation string gets the same null-to-empty treatment, so an unknown or
            // missing mode ends in the default branch.
            case mobilize:
                viewHolder.ivDeviceItemStatusCooperationMode.setImageResource(R.drawable.icon_device_status_mobilize);
                break;
            case transfer:
                viewHolder.ivDeviceItemStatusCooperationMode.setImageResource(R.drawable.icon_device_status_transfer);
                break;
            case lease:
                viewHolder.ivDeviceItemStatusCooperationMode.setImageResource(R.drawable.icon_device_status_lease);
                break;
            default:
                // Clearing the badge stops a recycled row from showing the previous device's
                // cooperation mode.
                viewHolder.ivDeviceItemStatusCooperationMode.setImageDrawable(null);
                break;
        }
        //商品名
        viewHolder.tvDeviceItemStatusTitle.setText(contentsBean.getProductName());
        //设备编号
        Resources resources = mContext.getResources();
        // The localized prefix is joined with the serial through string concatenation, so a serial
        // of any type is shown as its text form.
        viewHolder.tvDeviceItemStatusDeviceCode.setText(resources.getString(R.string.pre_device_no) + contentsBean.getSerial());
        //设备类型
        viewHolder.tvDeviceItemStatusDeviceType.setText(resources.getString(R.string.pre_device_type) + contentsBean.getProductName());
        //车辆或场所
        if (CAR.equals(contentsBean.getProductCatalogCode())) {
            //车辆
            viewHolder.tvItemContrailInfo.setVisibility(View.VISIBLE);
            // Reached only when the catalog code equals CAR; calling equals on the constant lets a
            // null code fall through to the place branch instead of throwing.
            viewHolder.tvDeviceItemStatusCustomerName.setText(resources.getString(R.string.pre_customer_name) + contentsBean.getUsingMerchantName());
            // The vehicle placeholder drawable is passed in both drawable slots of the image load.
            GlideUtil.loadWebImage(mContext, contentsBean.getProductLogo(), R.drawable.image_monitor_vehicle_place_holder, R.drawable.image_monitor_vehicle_place_holder, viewHolder.rivDeviceItemStatusImage);
        } else {
            //传车记录隐藏
            viewHolder.tvItemContrailInfo.setVisibility(View.GONE);
            //场所
            viewHolder.tvDeviceItemStatusCustomerName.setText(resources.getString(R.string.pre_estate_name) + contentsBean.getUsingMerchantAddress());
            // Place rows use the other placeholder drawable in both slots, so while loading the
            // image matches the kind of row.
            GlideUtil.loadWebImage(mContext, contentsBean.getProductLogo(), R.drawable.image_monitor_gloriette_place_holder, R.drawable.image_monitor_gloriette_place_holder, viewHolder.rivDeviceItemStatusImage);
        }
        // The listeners are replaced on every bind and the anonymous classes capture the final
        // contentsBean, so a tap opens the entry this row shows now, not the one it showed when it
        // was inflated.
        viewHolder.tvItemContrailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener is set on every row, but the button is only visible on vehicle
                // rows.
                enterContrailInfo(mContext, contentsBean);
            }
        });
        viewHolder.tvDeviceItemStatusMonitorInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDeviceMonitor(mContext, contentsBean.getUuid(), contentsBean);
            }
        });
        viewHolder.tvDeviceItemStatusDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDeviceInfo(mContext, contentsBean);
            }
        });
    }

    /**
     * Turns the serial into a string with String.valueOf; an empty result shows a short toast, and
     * any other value starts the trajectory screen with it.
     */
    private void enterContrailInfo(Context context, final DeviceStatusBean.DataBean.ContentsBean contentsBean) {
        String serial = String.valueOf(contentsBean.getSerial());//设备编号
        if (TextUtils.isEmpty(serial)) {
            MerchantPhoneToast.showShort(R.string.no_serial_data);
        } else {
            // The intent is built from the adapter context and started with the context passed in;
            // the caller here passes mContext for both.
            Intent intent = new Intent(mContext, ContrailInfoActivity.class);
            intent.putExtra("keyVehicleSerial", serial);
            context.startActivity(intent);
        }
    }

    /**
     * Passes the serial, catalog and uuid to the device info screen as they come from the bean,
     * without converting them to strings.
     */
    private void enterDeviceInfo(Context context, final DeviceStatusBean.DataBean.ContentsBean contentsBean) {
        Intent intent = new Intent(mContext, DeviceInfoActivity.class);
        intent.putExtra("keyDeviceInfoSerial", contentsBean.getSerial());
        intent.putExtra("keyDeviceInfoCatalog", contentsBean.getProductCatalog());
        intent.putExtra("keyDeviceInfoUuid", contentsBean.getUuid());
        context.startActivity(intent);
    }

    private void enterDeviceMonitor(Context context, final String uuid, final DeviceStatusBean.DataBean.ContentsBean contentsBean) {
        // The product catalog chooses the monitor screen: CAR opens the vehicle monitor, and any
        // other value, including null, opens the gloriette monitor.
        if (CAR.equals(contentsBean.getProductCatalog())) {
            Intent intent = new Intent(mContext, VehicleMonitorActivity.class);
            // Here the serial goes through String.valueOf, so the monitor screens get it as a
            // string extra along with the uuid.
            intent.putExtra("keyVehicleMonitorSerial", String.valueOf(contentsBean.getSerial()));
            intent.putExtra("keyVehicleMonitorUuid", uuid);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, GlorietteMonitorActivity.class);
            intent.putExtra("keyGlorietteMonitorSerial", String.valueOf(contentsBean.getSerial()));
            intent.putExtra("keyGlorietteMonitorUuid", uuid);
            context.startActivity(intent);
        }
    }

    /**
     * Looks up each child view once per inflation; assignValues later writes to these cached
     * references.
     */
    private void initView(View convertView, ViewHolder viewHolder) {
        viewHolder.ivDeviceItemStatusIcon = convertView.findViewById(R.id.iv_device_item_status_icon);
        viewHolder.ivDeviceItemStatusCooperationMode = convertView.findViewById(R.id.iv_device_item_status_cooperation_mode);
        viewHolder.tvDeviceItemStatusTitle = convertView.findViewById(R.id.tv_device_item_status_title);
        viewHolder.tvDeviceItemStatusTextStatus = convertView.findViewById(R.id.tv_device_item_status_text_status);
        viewHolder.rivDeviceItemStatusImage = convertView.findViewById(R.id.riv_device_item_status_image);
        viewHolder.tvDeviceItemStatusDeviceCode = convertView.findViewById(R.id.tv_device_item_status_device_code);
        viewHolder.tvDeviceItemStatusDeviceType = convertView.findViewById(R.id.tv_device_item_status_device_type);
        viewHolder.tvDeviceItemStatusCustomerName = convertView.findViewById(R.id.tv_device_item_status_customer_name);
        viewHolder.tvItemContrailInfo = convertView.findViewById(R.id.tv_item_device_status_contrail_info);
        viewHolder.tvDeviceItemStatusMonitorInfo = convertView.findViewById(R.id.tv_device_item_status_monitor_info);
        viewHolder.tvDeviceItemStatusDeviceInfo = convertView.findViewById(R.id.tv_device_item_status_device_info);
    }

    /**
     * Holds the child views of one inflated row, so rebinding does not repeat findViewById.
     */
    static class ViewHolder {
        ImageView ivDeviceItemStatusIcon;
        ImageView ivDeviceItemStatusCooperationMode;
        TextView tvDeviceItemStatusTitle;
        TextView tvDeviceItemStatusTextStatus;
        RoundedImageView rivDeviceItemStatusImage;
        TextView tvDeviceItemStatusDeviceCode;
        TextView tvDeviceItemStatusDeviceType;
        TextView tvDeviceItemStatusCustomerName;
        TextView tvItemContrailInfo;
        TextView tvDeviceItemStatusMonitorInfo;
        TextView tvDeviceItemStatusDeviceInfo;
    }
}
