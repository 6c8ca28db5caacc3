/*
 * Shows a device's repair orders in list rows, one order per row. Each row has a status label and
 * colored status icon, the product name, serial number, customer name, description, and a product
 * image loaded from the web. getView recycles rows through a tagged ViewHolder, as the charge
 * record adapter does. assignValue turns the order status code into a label and icon in two steps:
 * first the code becomes an index from 0 to 4, then the index picks the resources. Null text
 * fields are shown as empty after their label prefix.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.repair.LoadRepairProgressBean;
import com.ralvevo.merchantphone.utils.GlideUtil;

import java.util.List;

public class DeviceInfoRepairAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored without copying. A null list counts as empty in getCount.
     */
    List<LoadRepairProgressBean.DataBean.ContentsBean> mBeanList;
    /**
     * The five order status codes that assignValue recognizes, in the same order as indexes 0 to
     * 4.
     */
    private static final String UIED = "UIED";
    private static final String TBCBE = "TBCBE";
    private static final String WORK = "WORK";
    private static final String CMPT = "CMPT";
    private static final String BACK = "BACK";

    public DeviceInfoRepairAdapter(Context context, List<LoadRepairProgressBean.DataBean.ContentsBean> beanList) {
        this.mContext = context;
        this.mBeanList = beanList;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_device_info_repair, null);
            holder = new ViewHolder();
            holder.rivDeviceInfoItemStatus = convertView.findViewById(R.id.riv_device_info_item_status);
            holder.tvDeviceInfoItemTitle = convertView.findViewById(R.id.tv_device_info_item_title);
            holder.tvDeviceInfoItemStatus = convertView.findViewById(R.id.tv_device_info_item_status);
            holder.tvDeviceInfoItemDeviceCode = convertView.findViewById(R.id.tv_device_info_item_device_code);
            holder.tvDeviceInfoItemCustomerName = convertView.findViewById(R.id.tv_device_info_item_customer_name);
            holder.tvDeviceInfoItemDeviceDesc = convertView.findViewById(R.id.tv_device_info_item_device_desc);
            holder.rivDeviceInfoItemImage = convertView.findViewById(R.id.riv_device_info_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LoadRepairProgressBean.DataBean.ContentsBean bean = mBeanList.get(position);
        assignValue(bean, holder);
        return convertView;
    }

    private void assignValue(LoadRepairProgressBean.DataBean.ContentsBean bean, ViewHolder holder) {
        // Stays -1 when the code matches none of the five constants.
        int status = -1;
        String orderStatus = bean.getOrderStatus();
        // orderStatus must not be null, because a switch on a null String throws
        // NullPointerException. Any unknown non-null code falls to default and leaves status at
        // -1.
        switch (orderStatus) {
            case UIED:
                status = 0;
                break;
            case TBCBE:
                status = 1;
                break;
            case WORK:
                status = 2;
                break;
            case CMPT:
                status = 3;
                break;
            case BACK:
                status = 4;
                break;
            default:
                break;
        }
        // Example: "WORK" maps to index 2, which shows R.string.work with the executing circle
        // background. Index -1 takes the default branch and sets neither view, so a recycled row
        // keeps whatever status text and icon it showed last.
        switch (status) {
            case 0:
                holder.tvDeviceInfoItemStatus.setText(R.string.uied);
                holder.rivDeviceInfoItemStatus.setImageResource(R.drawable.shape_search_content_repair_circle_bg_un_send_order);
                break;
            case 1:
                holder.tvDeviceInfoItemStatus.setText(R.string.tbcbe);
                holder.rivDeviceInfoItemStatus.setImageResource(R.drawable.shape_search_content_repair_circle_bg_wait_confirm);
                break;
            case 2:
                holder.tvDeviceInfoItemStatus.setText(R.string.work);
                holder.rivDeviceInfoItemStatus.setImageResource(R.drawable.shape_search_content_repair_circle_bg_executing);
                break;
            case 3:
                holder.tvDeviceInfoItemStatus.setText(R.string.cmpt);
                holder.rivDeviceInfoItemStatus.setImageResource(R.drawable.shape_search_content_repair_circle_bg_finish);
                break;
            case 4:
                holder.tvDeviceInfoItemStatus.setText(R.string.back);
                holder.rivDeviceInfoItemStatus.setImageResource(R.drawable.shape_search_content_repair_circle_bg_wait_back);
                break;
            default:
                break;
        }
        Resources resources = mContext.getResources();
        String deviceTitle = bean.getProductName();
        // The null checks come before concat because String.concat(null) throws
        // NullPointerException. A missing serial, customer or description therefore shows only its
        // label prefix.
        if (deviceTitle == null) deviceTitle = "";
        holder.tvDeviceInfoItemTitle.setText(deviceTitle);
        String deviceNo = bean.getProductInstanceSerial();
        if (deviceNo == null) deviceNo = "";
        holder.tvDeviceInfoItemDeviceCode.setText(resources.getString(R.string.pre_device_no).concat(deviceNo));
        String company = bean.getUsingMerchantName();
        if (company == null) company = "";
        holder.tvDeviceInfoItemCustomerName.setText(resources.getString(R.string.pre_customer_name).concat(company));
        String represent = bean.getRepresent();
        if (represent == null) represent = "";
        holder.tvDeviceInfoItemDeviceDesc.setText(resources.getString(R.string.pre_device_description).concat(represent));
        // The same vehicle placeholder is used while the image loads and if loading fails.
        GlideUtil.loadWebImage(mContext, bean.getProductLoge(), R.drawable.image_vehicle_place_holder, R.drawable.image_vehicle_place_holder, holder.rivDeviceInfoItemImage);
    }

    static class ViewHolder {
        RoundedImageView rivDeviceInfoItemStatus;
        TextView tvDeviceInfoItemTitle;
        TextView tvDeviceInfoItemStatus;
        TextView tvDeviceInfoItemDeviceCode;
        TextView tvDeviceInfoItemCustomerName;
        TextView tvDeviceInfoItemDeviceDesc;
        RoundedImageView rivDeviceInfoItemImage;
    }
}
