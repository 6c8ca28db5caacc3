/*
 * Shows one monitored device: it reads the device UUID, serial and push flag from the launching
 * intent, then requests that device's page data with today's year, month and day and the stored
 * login token. A successful response fills the name, merchant, location, image, status and a grid
 * of bucket items. The grid adapter created in initListener wraps mBeanList, and every load clears
 * and refills that same list, so the adapter must exist before any response is handled. Pulling
 * down repeats the request without the loading dialog. Navigation from the title bar and from the
 * status row is handed to the injected presenter.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.home.GlorietteMonitorBean;
import com.ralvevo.merchantphone.bean.home.params.GlorietteMonitorParam;
import com.ralvevo.merchantphone.dagger.component.home.DaggerGlorietteMonitorComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GlideUtil;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.MerchantPhoneGridView;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.GlorietteMonitorBucketAdapter;
import com.ralvevo.merchantphone.view.home.presenter.GlorietteMonitorPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 设备监控界面
 */
public class GlorietteMonitorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the last response whose status was true; it stays null until the first such response,
     * and enterGlorietteHistory passes whatever it holds at that moment.
     */
    private GlorietteMonitorBean mGlorietteMonitorBean;
    private ImageView mIvGlorietteMonitorStatusIcon;
    private PullToRefreshScrollView mPtrsvGlorietteMonitorLayout;
    private RoundedImageView mRivGlorietteMonitorImage;
    private TextView mTvGlorietteMonitorDeviceName,
            mTvGlorietteMonitorCustomerName,
            mTvGlorietteMonitorLocationName,
            mTvGlorietteMonitorDeviceTypeName,
            mTvGlorietteMonitorStatusText,
            mTvGlorietteMonitorHistoryInfo,
            mTvGlorietteMonitorUpdateTime;
    /**
     * The UUID selects which device's data is requested; the serial is the title text and is also
     * passed to the new-repair screen.
     */
    private String mGlorietteUUID, mGlorietteMonitorSerial;
    private MerchantPhoneGridView mGvGlorietteMonitorBucketLayout;
    private LinearLayout mLlGlorietteMonitorStatusLayout;

    /**
     * These are constant String fields, so they can be used as case labels when matching the
     * server's status value in assignValues.
     */
    private final String ONLINE = "ONLINE", OFFLINE = "OFFLINE", ALERT = "ALERT", REPAIR = "REPAIR";

    private GlorietteMonitorBucketAdapter mGlorietteMonitorBucketAdapter;
    /**
     * Set from the intent, false when the extra is absent; it decides what the back key does.
     */
    private boolean mFromPush;
    /**
     * Must not be private, because the members injector assigns this field directly; it is null
     * until the component's inject call in initActivity.
     */
    @Inject
    GlorietteMonitorPresenter mGlorietteMonitorPresenter;
    /**
     * Compared against the cooperation model in assignValues; only the transfer value changes
     * anything.
     */
    private final String mobilize = "调拨", transfer = "转让", lease = "租赁";
    /**
     * One list instance is shared with the grid adapter for the life of the activity; loads change
     * its contents in place, so replacing this field would leave the adapter showing the old list.
     */
    private List<GlorietteMonitorBean.DataBean.GarbageMonitorVOListBean> mBeanList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_gloriette_monitor;
    }

    @Override
    public void initActivity() {
        // Injection runs first so the presenter exists before the title bar listener or any load
        // can use it.
        DaggerGlorietteMonitorComponent.create().inject(this);
        // The intent is read before titleBar because the serial becomes the title.
        initIntentData();
        titleBar(mGlorietteMonitorSerial, 1.0f, new View.OnClickListener() {      // 标题栏跳转事件
            @Override
            public void onClick(View view) {
                if (MerchantPhoneUtil.isFastDoubleClick()) {           // 防止快速重复点击
                    return;
                }
                mGlorietteMonitorPresenter.enterNewRepair(mActivity, mGlorietteMonitorSerial);   // 跳转到新建报修界面
            }
        });
    }

    /**
     * 对返回键进行监听，从推送进入时返回启动界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a push launch is redirected: the startup screen is entered instead, and returning
        // true consumes the key so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mFromPush) {
            clearActivityEnterStartup(mActivity);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取intent传递过来的值
     */
    private void initIntentData() {
        Intent intent = getIntent();
        // With no intent, the UUID and serial stay null and mFromPush stays false.
        if (intent != null) {
            mGlorietteUUID = intent.getStringExtra("keyGlorietteMonitorUuid");
            mGlorietteMonitorSerial = intent.getStringExtra("keyGlorietteMonitorSerial");
            mFromPush = intent.getBooleanExtra("keyFromPush", false);
        }
    }

    @Override
    protected void initView() {
        mPtrsvGlorietteMonitorLayout = findViewById(R.id.ptrsv_gloriette_monitor_layout);
        mPtrsvGlorietteMonitorLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
                // Load type 1 skips the loading dialog; the callback then ends the pull indicator
                // instead.
                loadPageData(mGlorietteUUID, 1);
            }
        });
        mRivGlorietteMonitorImage = findViewById(R.id.riv_gloriette_monitor_image);
        mTvGlorietteMonitorDeviceName = findViewById(R.id.tv_gloriette_monitor_device_name);
        mTvGlorietteMonitorCustomerName = findViewById(R.id.tv_gloriette_monitor_customer_name);
        mTvGlorietteMonitorLocationName = findViewById(R.id.tv_gloriette_monitor_location_name);
        mLlGlorietteMonitorStatusLayout = findViewById(R.id.ll_gloriette_monitor_status_layout);
        mIvGlorietteMonitorStatusIcon = findViewById(R.id.iv_gloriette_monitor_status_icon);
        mTvGlorietteMonitorDeviceTypeName = findViewById(R.id.tv_gloriette_monitor_device_type_name);
        mTvGlorietteMonitorStatusText = findViewById(R.id.tv_gloriette_monitor_status_text);
        mTvGlorietteMonitorHistoryInfo = findViewById(R.id.tv_gloriette_monitor_history_info);
        mGvGlorietteMonitorBucketLayout = findViewById(R.id.gv_gloriette_monitor_bucket_layout);
        mTvGlorietteMonitorUpdateTime = findViewById(R.id.tv_gloriette_monitor_update_time);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener; onClick picks the action by view id.
        mLlGlorietteMonitorStatusLayout.setOnClickListener(this); // 设置该按钮监听事件
        // The adapter is built once over mBeanList; a repeat call only asks the existing adapter
        // to redraw.
        if (mGlorietteMonitorBucketAdapter == null) {     // 如果mGlorietteMonitorBucketAdapter为空
            mGlorietteMonitorBucketAdapter = new GlorietteMonitorBucketAdapter(mActivity, mBeanList); // 初始化
            mGvGlorietteMonitorBucketLayout.setAdapter(mGlorietteMonitorBucketAdapter); // 对mGvGlorietteMonitorBucketLayout进行填充
        } else {
            mGlorietteMonitorBucketAdapter.notifyDataSetChanged(); // 已存在就通知数据集有变更
        }
        // Before any data arrives, the footer already shows the current date and time between the
        // update-time prefix and the pull hint.
        Resources resources = mActivity.getResources();
        mTvGlorietteMonitorUpdateTime.setText(
                resources.getString(R.string.pre_update_time)
                        .concat(MerchantPhoneUtil.getDateTimeString())
                        .concat("\t" + resources.getString(R.string.pull_update)));
    }

    @Override
    protected void initData() {
        // The first load uses type 0, so the blocking loading dialog is shown.
        loadPageData(mGlorietteUUID, 0);
    }

    /**
     * 网络请求
     *
     * @param loadType 0 首次加载（显示加载框），其他为下拉刷新
     */
    private void loadPageData(final String glorietteUuid, final int loadType) {
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
        }
        // The date parts come from the device clock at request time and are serialized with the
        // UUID into the JSON body.
        String year= MerchantPhoneUtil.getYearString();
        String month=MerchantPhoneUtil.getMonthString();
        String day=MerchantPhoneUtil.getDayString();
        String loginToken= SpUtil.getString("keyLoginToken");
        String paramJson=GsonUtil.toJSON(new GlorietteMonitorParam(glorietteUuid,year,month,day));
        // The presenter sends the URL, token and JSON, parses the reply into GlorietteMonitorBean
        // and reports through this callback.
        mGlorietteMonitorPresenter.loadPageData(CommonApiAddress.URL_LOAD_GLORIETTE_MONITOR_PAGE_DATA,loginToken,paramJson, GlorietteMonitorBean.class, new CommonApiCallback<GlorietteMonitorBean>() {
            @Override
            public void onSuccess(GlorietteMonitorBean glorietteMonitorBean) {
                // loadType is captured, so each reply closes the same indicator its request
                // opened: the dialog for 0, the pull indicator otherwise.
                if (loadType == 0) {
                    mMerchantPhoneDialog.dismiss();// 网络请求完成以后取消加载框
                } else {
                    mPtrsvGlorietteMonitorLayout.onRefreshComplete(); // 取消下拉刷新
                }
                // When the server reports failure, only its message is shown; the views and the
                // saved bean keep their previous values.
                if (glorietteMonitorBean.isStatus()) {
                    mGlorietteMonitorBean = glorietteMonitorBean;
                    assignValues(glorietteMonitorBean.getData());
                } else {
                    MerchantPhoneToast.showShort(glorietteMonitorBean.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed request gets the same indicator cleanup, then shows the error text and
                // leaves the screen as it was.
                if (loadType == 0) {
                    mMerchantPhoneDialog.dismiss();
                } else {
                    mPtrsvGlorietteMonitorLayout.onRefreshComplete();
                }
                MerchantPhoneToast.showShort(msg);
            }
        });
    }

    /**
     * 为文本赋值
     */
    private void assignValues(GlorietteMonitorBean.DataBean bean) {
        // Each label is a string resource prefix followed by the field; Java concatenation turns a
        // null field into the text "null", for example the device-name prefix followed by "null".
        Resources resources = mActivity.getResources();
        mTvGlorietteMonitorDeviceName.setText(resources.getString(R.string.pre_device_name)
                + bean.getProductName());
        mTvGlorietteMonitorCustomerName.setText(resources.getString(R.string.pre_customer_name)
                + bean.getMerchantName());
        mTvGlorietteMonitorLocationName.setText(resources.getString(R.string.pre_location_name)
                + bean.getLocation());

        // The same placeholder drawable is passed for both image slots.
        GlideUtil.loadWebImage(mActivity, bean.getUrl(),
                R.drawable.image_gloriette_place_holder,
                R.drawable.image_gloriette_place_holder,
                mRivGlorietteMonitorImage);

        // A missing status matches no case, as an unlisted one, and leaves the icon and text as
        // they were.
        switch (bean.getProductInstanceStatusEnum() != null ? bean.getProductInstanceStatusEnum() : "") {
            case ONLINE:
                mIvGlorietteMonitorStatusIcon.setImageResource(R.drawable.icon_monitor_online);
                mTvGlorietteMonitorStatusText.setText(resources.getString(R.string.online));
                mTvGlorietteMonitorStatusText.setTextColor(getResources().getColor(R.color.color_62be10));
                break;
            case OFFLINE:
                mIvGlorietteMonitorStatusIcon.setImageResource(R.drawable.icon_monitor_offline);
                mTvGlorietteMonitorStatusText.setText(resources.getString(R.string.offline));
                mTvGlorietteMonitorStatusText.setTextColor(getResources().getColor(R.color.color_6e6e6e));
                break;
            case ALERT:
                mIvGlorietteMonitorStatusIcon.setImageResource(R.drawable.icon_monitor_warn);
                mTvGlorietteMonitorStatusText.setText(resources.getString(R.string.warning));
                mTvGlorietteMonitorStatusText.setTextColor(getResources().getColor(R.color.color_fe405a));
                break;
            case REPAIR:
                mIvGlorietteMonitorStatusIcon.setImageResource(R.drawable.icon_monitor_servicing);
                mTvGlorietteMonitorStatusText.setText(resources.getString(R.string.servicing));
                mTvGlorietteMonitorStatusText.setTextColor(getResources().getColor(R.color.color_f7921c));
                break;
            default:
                break;
        }
        // 如果合作模型不为空
        if (bean.getCooperationModelString() != null) {
            switch (bean.getCooperationModelString()) { // 根据合作模型处理标题栏
                case mobilize: // 调拨设备
                    break;
                case transfer: // 转让设备，重新设置标题栏，不再带点击事件
                    // This replaces the clickable title with one that has no listener; no case
                    // restores it, so a later refresh with another model keeps the plain title.
                    titleBar(mGlorietteMonitorSerial, -1.0f, null);
                    break;
                case lease: // 租赁设备
                    break;
                default:
                    break;
            }
        }

        // After each successful load, the footer time is reset to the moment the response was
        // applied.
        mTvGlorietteMonitorUpdateTime.setText(resources.getString(R.string.pre_update_time)
                .concat(MerchantPhoneUtil.getDateTimeString())
                .concat("\t" + resources.getString(R.string.pull_update)));

        // 设置设备名称，根据网络返回的数据设置设备名称
        mTvGlorietteMonitorDeviceTypeName.setText(String.valueOf(bean.getProductName()));
        // 对垃圾桶列表的集合进行更新：先将数据清空，再添加新数据
        mBeanList.clear();
        // The list is cleared and refilled rather than replaced, so the adapter that already holds
        // it picks up the new items.
        mBeanList.addAll(bean.getGarbageMonitorVOList());
        // The adapter is expected to exist already, created in initListener.
        mGlorietteMonitorBucketAdapter.notifyDataSetChanged(); // 通知列表刷新
    }

    @Override
    public void onClick(View view) {
        // Only the status row is registered with this listener; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.ll_gloriette_monitor_status_layout: // 点击进入报修记录
                enterGlorietteHistory();
                break;
        }
    }

    /**
     * 报修记录
     */
    private void enterGlorietteHistory() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        // Before the first successful load this passes null, because mGlorietteMonitorBean is set
        // only on a response whose status is true.
        mGlorietteMonitorPresenter.enterGlorietteHistory(mActivity, mGlorietteMonitorBean);
    }
}
