/*
 * Fills repair-progress list rows from ContentsBean items. Each row gets a status label and
 * coloured circle chosen from the order status code, and a device-type icon. It also gets the
 * product name, and the serial, merchant name and description with their string-resource prefixes.
 * A product image is loaded through GlideUtil. getView keeps one ViewHolder per row view in its
 * tag, and assignValue rewrites every view on each bind so recycled rows never keep another item's
 * content.
 */
package com.ralvevo.merchantphone.view.repair.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.repair.LoadRepairProgressBean;
import com.ralvevo.merchantphone.utils.GlideUtil;

import java.util.List;

public class RepairProgressAdapter extends BaseAdapter {
    /**
     * Status codes are matched against getOrderStatus; CAR is matched against
     * getProductCatalogEnum.
     */
    private static final String UIED = "UIED";
    private static final String TBCBE = "TBCBE";
    private static final String WORK = "WORK";
    private static final String CMPT = "CMPT";
    private static final String BACK = "BACK";
    private static final String CAR = "CAR";
    private static final String GARBAGE = "GARBAGE";
    /**
     * Items in display order, held by reference and never changed here; getCount treats null as an
     * empty list.
     */
    private List<LoadRepairProgressBean.DataBean.ContentsBean> mBeanList;
    private Context mContext;

    public RepairProgressAdapter(Context mContext, List<LoadRepairProgressBean.DataBean.ContentsBean> mBeanList) {
        this.mContext = mContext;
        this.mBeanList = mBeanList;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent; the eight child views are looked up once and cached in
            // the holder stored as the row's tag.
            convertView = View.inflate(mContext, R.layout.item_vehicle_repair_progress, null);
            viewHolder = new ViewHolder();
            viewHolder.rivRepairProgressItemStatus = convertView.findViewById(R.id.riv_repair_progress_item_status);
            viewHolder.tvRepairProgressItemTitle = convertView.findViewById(R.id.tv_repair_progress_item_title);
            viewHolder.tvRepairProgressItemStatus = convertView.findViewById(R.id.tv_repair_progress_item_status);
            viewHolder.ivRepairProgressItemDeviceType = convertView.findViewById(R.id.iv_repair_progress_item_device_type);
            viewHolder.tvRepairProgressItemDeviceCode = convertView.findViewById(R.id.tv_repair_progress_item_device_code);
            viewHolder.tvRepairProgressItemCustomerName = convertView.findViewById(R.id.tv_repair_progress_item_customer_name);
            viewHolder.tvRepairProgressItemDeviceDesc = convertView.findViewById(R.id.tv_repair_progress_item_device_desc);
            viewHolder.rivRepairProgressItemImage = convertView.findViewById(R.id.riv_repair_progress_item_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Position indexes mBeanList directly, so it must be below getCount.
        LoadRepairProgressBean.DataBean.ContentsBean bean = mBeanList.get(position);
        assignValue(bean, viewHolder);
        return convertView;
    }

    /**
     * 给控制赋值
     */
    private void assignValue(LoadRepairProgressBean.DataBean.ContentsBean bean, ViewHolder viewHolder) {
        // Works in two steps. The string switch turns the status code into an index from 0 to 4,
        // leaving -1 for any unknown code. The int switch then sets the label and circle for that
        // index. For example, BACK becomes 4 and shows R.string.back with the wait-back circle,
        // while an unlisted code stays -1 and clears both. The status must not be null, since a
        // switch on a null String throws NullPointerException.
        String orderStatus = bean.getOrderStatus();
        Resources resources = mContext.getResources();
        int index = -1;
        switch (orderStatus) {
            case UIED:
                index = 0;
                break;
            case TBCBE:
                index = 1;
                break;
            case WORK:
                index = 2;
                break;
            case CMPT:
                index = 3;
                break;
            case BACK:
                index = 4;
                break;
        }
        switch (index) {
            case 0:
                viewHolder.tvRepairProgressItemStatus.setText(R.string.uied);
                viewHolder.rivRepairProgressItemStatus.
                        setImageResource(R.drawable.shape_search_content_repair_circle_bg_un_send_order);
                break;
            case 1:
                viewHolder.tvRepairProgressItemStatus.setText(R.string.tbcbe);
                viewHolder.rivRepairProgressItemStatus.
                        setImageResource(R.drawable.shape_search_content_repair_circle_bg_wait_confirm);
                break;
            case 2:
                viewHolder.tvRepairProgressItemStatus.setText(R.string.work);
                viewHolder.rivRepairProgressItemStatus.
                        setImageResource(R.drawable.shape_search_content_repair_circle_bg_executing);
                break;
            case 3:
                viewHolder.tvRepairProgressItemStatus.setText(R.string.cmpt);
                viewHolder.rivRepairProgressItemStatus.
                        setImageResource(R.drawable.shape_search_content_repair_circle_bg_finish);
                break;
            case 4:
                viewHolder.tvRepairProgressItemStatus.setText(R.string.back);
                viewHolder.rivRepairProgressItemStatus.
                        setImageResource(R.drawable.shape_search_content_repair_circle_bg_wait_back);
                break;
            default:
                // Any other status shows no label and no circle, as a new row does.
                viewHolder.tvRepairProgressItemStatus.setText(null);
                viewHolder.rivRepairProgressItemStatus.setImageDrawable(null);
                break;
        }
        // Calling equals on the constant means a null catalog value falls to the else branch;
        // every value other than CAR gets the second icon.
        if (CAR.equals(bean.getProductCatalogEnum())) {
            viewHolder.ivRepairProgressItemDeviceType.
                    setImageResource(R.drawable.icon_device_repair_progress_vehicle);
        } else {
            viewHolder.ivRepairProgressItemDeviceType.
                    setImageResource(R.drawable.icon_device_repair_progress_gloriette);
        }
        // String.valueOf makes a null product name show as the text null. The three lines below
        // likewise append null through string concatenation.
        viewHolder.tvRepairProgressItemTitle.setText(String.valueOf(bean.getProductName()));
        viewHolder.tvRepairProgressItemDeviceCode.setText(resources.getString(R.string.pre_device_no) + bean.getProductInstanceSerial());
        viewHolder.tvRepairProgressItemCustomerName.setText(resources.getString(R.string.pre_customer_name) + bean.getUsingMerchantName());
        viewHolder.tvRepairProgressItemDeviceDesc.setText(resources.getString(R.string.pre_device_description) + bean.getRepresent());
        // The same placeholder drawable is passed for both resource arguments. The load is started
        // on every bind, recycled rows included.
        GlideUtil.loadWebImage(mContext, bean.getProductLoge(), R.drawable.image_vehicle_place_holder,
                R.drawable.image_vehicle_place_holder, viewHolder.rivRepairProgressItemImage);
    }

    /**
     * Cached child views of one row, stored as its tag by getView.
     */
    static class ViewHolder {
        RoundedImageView rivRepairProgressItemStatus;
        TextView tvRepairProgressItemTitle;
        TextView tvRepairProgressItemStatus;
        ImageView ivRepairProgressItemDeviceType;
        TextView tvRepairProgressItemDeviceCode;
        TextView tvRepairProgressItemCustomerName;
        TextView tvRepairProgressItemDeviceDesc;
        RoundedImageView rivRepairProgressItemImage;
    }
}
