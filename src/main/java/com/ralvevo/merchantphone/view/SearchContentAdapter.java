/*
 * Builds an expandable list of search results in which each group is a title string and each child
 * is a search result bean drawn by its runtime type: an alert, a repair order or a device. Alert
 * rows can be swiped to show a delete button, and two shared fields track which row is open so
 * that only one stays open. Tapping an alert posts a mark-read request, updates the bean locally
 * and opens the message detail. Order and device rows map status codes to a label and an icon, and
 * their click handlers start detail, monitor or track screens that finish the hosting Activity.
 * Deleting an alert removes it from its group only after the server confirms the delete.
 */
package com.ralvevo.merchantphone.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.SearchContentAlertBean;
import com.ralvevo.merchantphone.bean.SearchContentBean;
import com.ralvevo.merchantphone.bean.SearchContentDeviceBean;
import com.ralvevo.merchantphone.bean.SearchContentOrderBean;
import com.ralvevo.merchantphone.bean.home.MessageDeleteBean;
import com.ralvevo.merchantphone.bean.home.MessageReadBean;
import com.ralvevo.merchantphone.bean.home.params.MessageDeleteParam;
import com.ralvevo.merchantphone.bean.home.params.MessageReadParam;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.utils.GlideUtil;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.utils.StringUtil;
import com.ralvevo.merchantphone.view.customview.SlideLayout;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneDialog;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.activity.ContrailInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.DeviceInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.GlorietteMonitorActivity;
import com.ralvevo.merchantphone.view.home.activity.MessageDetailActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleMonitorActivity;
import com.ralvevo.merchantphone.view.repair.activity.RepairProgressDetailActivity;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the group titles and the per-group child lists by reference. mChildList needs one inner
 * list at each index of mGroupList, because every child lookup indexes both lists with the same
 * groupPosition.
 */
public class SearchContentAdapter extends BaseExpandableListAdapter
{
    private Context mContext;
    private List<String> mGroupList;
    private List<List<? extends SearchContentBean>> mChildList;

    /**
     * Device status codes compared with getInstanceStatus() in getChildView. ALL is sent as the
     * delete scope in deleteMessageItem, and CAR picks the vehicle branch over the other product
     * branch.
     */
    private final String ONLINE = "ONLINE";
    private final String OFFLINE = "OFFLINE";
    private final String ALERT = "ALERT";
    private final String REPAIR = "REPAIR";
    private final String CAR = "CAR";
    private final String ALL = "ALL";
    /**
     * Repair order status codes compared with getOrderStatus(). Each one maps to an index from 0
     * to 4, and that index picks the status label and the status circle.
     */
    private static final String UIED = "UIED";
    private static final String TBCBE = "TBCBE";
    private static final String WORK = "WORK";
    private static final String CMPT = "CMPT";
    private static final String BACK = "BACK";

    /**
     * Slide layouts whose menus are open right now. onOpen empties this set before it adds the
     * newly opened layout, so at most one row keeps its delete menu open.
     */
    private Set<SlideLayout> mOpenSlideLayouts = new HashSet<>();
    /**
     * The SlideLayout opened most recently. onOpen sets it, onClose clears it when it matches, the
     * delete button closes its menu, and onMove closes it when a different row starts sliding.
     */
    SlideLayout slideLayout = null;

    public SearchContentAdapter(Context context, List<String> mGroupList, List<List<? extends SearchContentBean>> mChildList)
    {
        this.mContext = context;
        this.mGroupList = mGroupList;
        this.mChildList = mChildList;
    }

    @Override
    public int getGroupCount()
    {
        // A null group list gives an empty list instead of an exception.
        return mGroupList == null ? 0 : mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Assumes there is a child list for every group index, so mChildList must be at least as
        // long as mGroupList.
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // A new view is inflated on every call and convertView is ignored, so a recycled view
        // never keeps text from another group.
        convertView = View.inflate(mContext, R.layout.item_layout_search_content_group, null);
        TextView tv_groupTitle = convertView.findViewById(R.id.tv_item_layout_search_content_group_title);

        String groupTitle = mGroupList.get(groupPosition);
        tv_groupTitle.setText(groupTitle);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // The row layout is chosen by the bean's runtime class. A bean that is none of the three
        // handled subclasses leaves convertView as it was passed in, and that view is returned
        // unchanged.
        final SearchContentBean searchContent = mChildList.get(groupPosition).get(childPosition);
        Resources res = mContext.getResources();

        if (searchContent instanceof SearchContentAlertBean)
        {  // 对于每一个报警，展示的布局
            // Alert rows reuse the message center row layout, which wraps the content in a
            // SlideLayout that shows a delete button when swiped.
            convertView = View.inflate(mContext, R.layout.item_layout_message_center, null);
            SlideLayout sl_item_layout = convertView.findViewById(R.id.sl_item_message_slide_layout);
            LinearLayout ll_item_layout = convertView.findViewById(R.id.ll_item_message_item_layout);
            TextView tv_unRead_sign = convertView.findViewById(R.id.tv_item_message_unread);
            TextView tv_message_title = convertView.findViewById(R.id.tv_item_message_title);
            TextView tv_message_time = convertView.findViewById(R.id.tv_item_message_time);
            TextView tv_message_content = convertView.findViewById(R.id.tv_item_message_content);
            TextView tv_message_delete = convertView.findViewById(R.id.tv_item_message_delete);

            // A readStatus of 0 means unread and shows the unread badge. setMessageRead changes it
            // to 1 once the server confirms the request.
            final SearchContentAlertBean searchContentAlertBean = (SearchContentAlertBean) searchContent;

            // 设置已读和未读
            tv_unRead_sign.setVisibility(searchContentAlertBean.getReadStatus() == 0 ? View.VISIBLE : View.GONE);
            tv_message_title.setText(String.valueOf(searchContentAlertBean.getTitle()));
            tv_message_time.setText(String.valueOf(searchContentAlertBean.getTime()));
            tv_message_content.setText(String.valueOf(searchContentAlertBean.getAlertContent()));

            // 删除当前的item
            tv_message_delete.setOnClickListener(new View.OnClickListener()
            {
                // The menu is closed right after the delete request is sent, so the row slides
                // back whether or not the request succeeds later.
                @Override
                public void onClick(View view)
                {
                    // The alert itself is passed, not its position, since an earlier delete may
                    // move it before this request returns.
                    deleteMessageItem(searchContentAlertBean, groupPosition);

                    // 同时关闭滑动菜单
                    slideLayout.closeMenu();
                }
            });

            // 左滑删除的实现
            sl_item_layout.setOnStateChangeListener(new SlideLayout.OnStateChangeListener()
            {
                @Override
                public void onOpen(SlideLayout slideLayout)
                {
                    // Records this layout as the current open one before the other layouts are
                    // closed, so that onMove can compare against it.
                    SearchContentAdapter.this.slideLayout = slideLayout;
                    // Closes every other menu that is still marked open and removes it from the
                    // set, so only one row shows its delete button at a time.
                    if (mOpenSlideLayouts.size() > 0)
                    {
                        for (SlideLayout sl : mOpenSlideLayouts)
                        {
                            sl.closeMenu();
                            mOpenSlideLayouts.remove(sl);
                        }
                    }

                    mOpenSlideLayouts.add(slideLayout);
                }

                @Override
                public void onMove(SlideLayout slideLayout)
                {
                    // While a row is sliding, the row that was opened last is closed if it is a
                    // different row, so two menus are never open together during a drag.
                    if (SearchContentAdapter.this.slideLayout != null && SearchContentAdapter.this.slideLayout != slideLayout)
                    {
                        SearchContentAdapter.this.slideLayout.closeMenu();
                    }
                }

                @Override
                public void onClose(SlideLayout slideLayout)
                {
                    // Keeps both the set and the current-layout field in step with the row that
                    // closed, so a later onMove does not act on a menu that is already shut.
                    if (mOpenSlideLayouts.size() > 0)
                    {
                        mOpenSlideLayouts.remove(slideLayout);
                    }

                    if (SearchContentAdapter.this.slideLayout == slideLayout)
                    {
                        SearchContentAdapter.this.slideLayout = null;
                    }
                }
            });

            // Tapping the body of the row, rather than its delete button, marks the alert read and
            // then opens its detail.
            ll_item_layout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setMessageRead(searchContentAlertBean);
                }
            });
        }

        if (searchContent instanceof SearchContentOrderBean)
        {   // 对于每一个订单，展示的布局
            // Order rows use the repair progress item layout, which holds a status circle, a type
            // icon and a product image.
            convertView = View.inflate(mContext, R.layout.item_device_info_repair, null);
            RoundedImageView riv_status = convertView.findViewById(R.id.riv_device_info_item_status);
            LinearLayout ll_item_layout = convertView.findViewById(R.id.ll_device_info_item_layout);
            TextView tv_title = convertView.findViewById(R.id.tv_device_info_item_title);
            TextView tv_status = convertView.findViewById(R.id.tv_device_info_item_status);
            ImageView iv_type = convertView.findViewById(R.id.iv_device_info_item_type);
            TextView tv_device_code = convertView.findViewById(R.id.tv_device_info_item_device_code);
            TextView tv_customer_name = convertView.findViewById(R.id.tv_device_info_item_customer_name);
            TextView tv_description = convertView.findViewById(R.id.tv_device_info_item_device_desc);
            RoundedImageView riv_image = convertView.findViewById(R.id.riv_device_info_item_image);

            final SearchContentOrderBean searchContentOrderBean = (SearchContentOrderBean) searchContent;

            // 设置维修状态的数据
            String orderStatus = searchContentOrderBean.getOrderStatus();
            // Maps the server's order status code to an index from 0 to 4. A code that matches
            // none of the cases keeps the value -1, so neither label nor circle is set and the
            // layout's defaults stay visible.
            int status = -1;
            switch (orderStatus)
            {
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
            }

            switch (status)
            {
                case 0:
                    tv_status.setText(R.string.uied);
                    riv_status.setImageResource(R.drawable.shape_search_content_repair_circle_bg_un_send_order);
                    break;
                case 1:
                    tv_status.setText(R.string.tbcbe);
                    riv_status.setImageResource(R.drawable.shape_search_content_repair_circle_bg_wait_confirm);
                    break;
                case 2:
                    tv_status.setText(R.string.work);
                    riv_status.setImageResource(R.drawable.shape_search_content_repair_circle_bg_executing);
                    break;
                case 3:
                    tv_status.setText(R.string.cmpt);
                    riv_status.setImageResource(R.drawable.shape_search_content_repair_circle_bg_finish);
                    break;
                case 4:
                    tv_status.setText(R.string.back);
                    riv_status.setImageResource(R.drawable.shape_search_content_repair_circle_bg_wait_back);
                    break;
            }

            tv_title.setText(searchContentOrderBean.getProductName());
            // Each detail line is a localized prefix followed by the raw field. Because this is
            // string concatenation, a null field shows up as the text "null".
            tv_device_code.setText(res.getString(R.string.pre_device_no) + searchContentOrderBean.getProductInstanceSerial());
            tv_customer_name.setText(res.getString(R.string.pre_customer_name) + searchContentOrderBean.getUsingMerchantName());
            tv_description.setText(res.getString(R.string.pre_device_description) + searchContentOrderBean.getRepresent());

            // Only the CAR catalog code gets the vehicle icon. Any other code, including null,
            // gets the other product icon.
            if (CAR.equals(searchContentOrderBean.getProductCatalogCode()))
            {
                iv_type.setImageResource(R.drawable.icon_device_repair_progress_vehicle);
            }
            else
            {
                iv_type.setImageResource(R.drawable.icon_device_repair_progress_gloriette);
            }

            GlideUtil.loadWebImage(mContext, searchContentOrderBean.getProductLoge(),
                    R.drawable.image_vehicle_place_holder, R.drawable.image_vehicle_place_holder, riv_image);

            // 进入维修进度详情页
            ll_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the repair progress screen for this order's uuid, and that helper
                    // finishes the host Activity.
                    enterRepairProgress(mContext, searchContentOrderBean.getUuid());
                }
            });
        }

        if (searchContent instanceof SearchContentDeviceBean)
        {   // 对于每一个设备，展示的布局
            // Device rows use the device status layout, which has buttons for track, monitor and
            // device info.
            convertView = View.inflate(mContext, R.layout.item_layout_device_status, null);
            ImageView iv_status_icon = convertView.findViewById(R.id.iv_device_item_status_icon);
            TextView tv_status_title = convertView.findViewById(R.id.tv_device_item_status_title);
            TextView tv_status_text_status = convertView.findViewById(R.id.tv_device_item_status_text_status);
            RoundedImageView riv_status_img = convertView.findViewById(R.id.riv_device_item_status_image);
            TextView tv_device_code = convertView.findViewById(R.id.tv_device_item_status_device_code);
            TextView tv_device_type = convertView.findViewById(R.id.tv_device_item_status_device_type);
            TextView tv_customer_name = convertView.findViewById(R.id.tv_device_item_status_customer_name);
            TextView tv_contrail_info = convertView.findViewById(R.id.tv_item_device_status_contrail_info);
            TextView tv_monitor_info = convertView.findViewById(R.id.tv_device_item_status_monitor_info);
            TextView tv_device_info = convertView.findViewById(R.id.tv_device_item_status_device_info);

            final SearchContentDeviceBean searchContentDeviceBean = (SearchContentDeviceBean) searchContent;
            String status = searchContentDeviceBean.getInstanceStatus();
            // Maps the instance status to an index: 0 for online, 1 for offline, 2 for alert and 3
            // for repair. A code that matches none of these stays at -1, which leaves the icon,
            // label and color from the layout.
            int instanceStatus = -1;
            switch (status)
            {
                case ONLINE:
                    instanceStatus = 0;
                    break;
                case OFFLINE:
                    instanceStatus = 1;
                    break;
                case ALERT:
                    instanceStatus = 2;
                    break;
                case REPAIR:
                    instanceStatus = 3;
                    break;
            }

            switch (instanceStatus)
            {
                case 0:  // ONLINE
                    iv_status_icon.setImageResource(R.drawable.icon_monitor_online);
                    tv_status_text_status.setText(R.string.online);
                    tv_status_text_status.setTextColor(res.getColor(R.color.color_62be10));
                    break;
                case 1:  // OFFLINE
                    iv_status_icon.setImageResource(R.drawable.icon_monitor_offline);
                    tv_status_text_status.setText(R.string.offline);
                    tv_status_text_status.setTextColor(res.getColor(R.color.color_6e6e6e));
                    break;
                case 2:  // ALERT
                    iv_status_icon.setImageResource(R.drawable.icon_monitor_warn);
                    tv_status_text_status.setText(R.string.warning);
                    tv_status_text_status.setTextColor(res.getColor(R.color.color_fe405a));
                    break;
                case 3:  // REPAIR
                    iv_status_icon.setImageResource(R.drawable.icon_monitor_servicing);
                    tv_status_text_status.setText(R.string.servicing);
                    tv_status_text_status.setTextColor(res.getColor(R.color.color_f7921c));
                    break;
            }

            tv_status_title.setText(searchContentDeviceBean.getProductName());
            tv_device_code.setText(res.getString(R.string.pre_device_no) + searchContentDeviceBean.getSerial());
            tv_device_type.setText(res.getString(R.string.pre_device_type) + searchContentDeviceBean.getProductName());
            tv_customer_name.setText(res.getString(R.string.pre_customer_name) + searchContentDeviceBean.getUsingMerchantName());
            // CAR devices show the track button and use the vehicle placeholder. All other devices
            // hide the track button and use the other placeholder, so the track handler set below
            // can only be triggered on CAR rows.
            if (CAR.equals(searchContentDeviceBean.getProductCatalogCode()))
            {
                tv_contrail_info.setVisibility(View.VISIBLE);
                GlideUtil.loadWebImage(mContext, searchContentDeviceBean.getProductLogo(),
                        R.drawable.image_monitor_vehicle_place_holder, R.drawable.image_monitor_vehicle_place_holder, riv_status_img);
            }
            else
            {
                tv_contrail_info.setVisibility(View.GONE);
                GlideUtil.loadWebImage(mContext, searchContentDeviceBean.getProductLogo(),
                        R.drawable.image_monitor_gloriette_place_holder, R.drawable.image_monitor_gloriette_place_holder, riv_status_img);
            }

            tv_contrail_info.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The serial goes through StringUtil.getNotNullString before enterContrailInfo
                    // checks whether it is empty.
                    enterContrailInfo(mContext, StringUtil.getNotNullString(searchContentDeviceBean.getSerial()));
                }
            });

            tv_monitor_info.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The monitor screen that opens depends on the catalog code, so the whole bean
                    // is passed along with its uuid.
                    enterDeviceMonitor(mContext, searchContentDeviceBean.getUuid(), searchContentDeviceBean);
                }
            });

            tv_device_info.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    enterDeviceInfo(mContext, searchContentDeviceBean);
                }
            });
        }

        // Returns the row that was just inflated for the matched bean type.
        return convertView;
    }

    /**
     * With an empty serial only a toast appears and the current screen stays. Otherwise the track
     * screen starts with the serial as an extra and the host is finished, so context must be an
     * Activity.
     */
    private void enterContrailInfo(Context context, String serial)
    {
        if (TextUtils.isEmpty(serial))
        {
            MerchantPhoneToast.showShort(R.string.no_serial_data);
        }
        else
        {
            Intent intentContrailInfo = new Intent(mContext, ContrailInfoActivity.class);
            intentContrailInfo.putExtra("keyVehicleSerial", serial);
            context.startActivity(intentContrailInfo);
            ((Activity) context).finish();
        }
    }

    /**
     * Passes the serial, catalog code and uuid as extras and then finishes the host. context must
     * be an Activity, or the cast fails.
     */
    private void enterDeviceInfo(Context context, SearchContentDeviceBean searchContentDeviceBean)
    {
        Intent intentDeviceInfo = new Intent(mContext, DeviceInfoActivity.class);
        intentDeviceInfo.putExtra("keyDeviceInfoSerial", searchContentDeviceBean.getSerial());
        intentDeviceInfo.putExtra("keyDeviceInfoCatalog", searchContentDeviceBean.getProductCatalogCode());
        intentDeviceInfo.putExtra("keyDeviceInfoUuid", searchContentDeviceBean.getUuid());
        context.startActivity(intentDeviceInfo);
        ((Activity) context).finish();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }

    /**
     * Shows a loading dialog, posts the alert id together with the stored login token, and
     * dismisses the dialog on both success and failure. The bean is marked read, the list is
     * refreshed and the detail screen is opened only when the response status is true. In that
     * case the detail uses the data the server returned, not the local bean. A false status shows
     * the server's message instead.
     */
    private void setMessageRead(final SearchContentAlertBean alert)
    {
        final MerchantPhoneDialog messageReadDialog = new MerchantPhoneDialog(mContext);
        messageReadDialog.showLoading();
        messageReadDialog.show();

        String token = SpUtil.getString("keyLoginToken");
        // The request body is the JSON form of a MessageReadParam that holds only the alert id.
        String param = GsonUtil.toJSON(new MessageReadParam(alert.getAlertId()));

        CommonApiProvider.getInstance().postParamsAsync(CommonApiAddress.URL_SET_MESSAGE_READ, token, param, MessageReadBean.class, new CommonApiCallback<MessageReadBean>()
        {
            @Override
            public void onFail(String errorMessage)
            {
                messageReadDialog.dismiss();
                MerchantPhoneToast.showShort(errorMessage);
            }

            @Override
            public void onSuccess(MessageReadBean messageReadBean)
            {
                messageReadDialog.dismiss();

                if (messageReadBean.isStatus())
                {
                    // 数据提交成功之后，更新界面的改变，不需要从网络再获取
                    alert.setReadStatus(1);
                    notifyDataSetChanged();

                    enterMessageDetail(mContext, messageReadBean);
                }
                else
                {
                    MerchantPhoneToast.showShort(messageReadBean.getMessage());
                }
            }
        });
    }

    /**
     * Reads the title, creation time and content from the response's data block and passes them as
     * extras. Unlike the other navigation helpers, this one does not finish the host, so going
     * back returns to the search results.
     */
    public void enterMessageDetail(Context context, MessageReadBean messageReadBean)
    {
        MessageReadBean.DataBean data = messageReadBean.getData();
        String alertTitle = data.getTitle();
        String alertTime = data.getCreateDt();
        String alertContent = data.getAlertContent();

        Intent intentMessageDetail = new Intent(context, MessageDetailActivity.class);
        intentMessageDetail.putExtra("keyAlertTitle", alertTitle);
        intentMessageDetail.putExtra("keyAlertTime", alertTime);
        intentMessageDetail.putExtra("keyAlertContent", alertContent);
        context.startActivity(intentMessageDetail);
    }

    /**
     * CAR devices open the vehicle monitor and all other devices open the other monitor. Both get
     * the serial and the uuid, and the host Activity is finished in both cases.
     */
    private void enterDeviceMonitor(Context context, String uuid, SearchContentDeviceBean searchContentDeviceBean)
    {
        // 进入实时监控界面
        if (CAR.equals(searchContentDeviceBean.getProductCatalogCode()))
        {
            Intent intentVehicleMonitor = new Intent(mContext, VehicleMonitorActivity.class);
            intentVehicleMonitor.putExtra("keyVehicleMonitorSerial", String.valueOf(searchContentDeviceBean.getSerial()));
            intentVehicleMonitor.putExtra("keyVehicleMonitorUuid", uuid);
            context.startActivity(intentVehicleMonitor);
        }
        else
        {
            Intent intentGlorietteMonitor = new Intent(mContext, GlorietteMonitorActivity.class);
            intentGlorietteMonitor.putExtra("keyGlorietteMonitorSerial", String.valueOf(searchContentDeviceBean.getSerial()));
            intentGlorietteMonitor.putExtra("keyGlorietteMonitorUuid", uuid);
            context.startActivity(intentGlorietteMonitor);
        }

        ((Activity)context).finish();
    }

    /**
     * Starts the repair progress detail screen with the order uuid and then finishes the host.
     * context must be an Activity.
     */
    private void enterRepairProgress(Context context, String uuid)
    {
        Intent intentRepairProgress = new Intent(context, RepairProgressDetailActivity.class);
        intentRepairProgress.putExtra("keyRepairProgressUUID", uuid);
        context.startActivity(intentRepairProgress);
        ((Activity)context).finish();
    }

    /**
     * Posts the alert id with the ALL scope. When the status is true, the bean itself is removed
     * from its group's child list through List.remove(Object), and the list is redrawn. Otherwise
     * the server's message is shown, and the list is never changed on a failure.
     */
    private void deleteMessageItem(final SearchContentAlertBean alert, final int groupPosition)
    {
        String token = SpUtil.getString("keyLoginToken");
        String param = GsonUtil.toJSON(new MessageDeleteParam(alert.getAlertId(), ALL));

        CommonApiProvider.getInstance().postParamsAsync(CommonApiAddress.URL_DELETE_MESSAGE, token, param, MessageDeleteBean.class, new CommonApiCallback<MessageDeleteBean>()
        {
            @Override
            public void onFail(String errorMessage)
            {
                MerchantPhoneToast.showShort(errorMessage);
            }

            @Override
            public void onSuccess(MessageDeleteBean messageDeleteBean)
            {
                if (messageDeleteBean.isStatus())
                {
                    // 数据删除成功
                    mChildList.get(groupPosition).remove(alert);
                    notifyDataSetChanged();
                }
                else
                {
                    // 显示提示信息，数据删除失败
                    MerchantPhoneToast.showShort(messageDeleteBean.getMessage());
                }
            }
        });
    }
}
