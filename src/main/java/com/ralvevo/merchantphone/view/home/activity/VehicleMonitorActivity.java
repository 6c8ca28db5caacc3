/*
 * Shows live and historical telemetry for one vehicle: speed, gear, status, battery charge,
 * cleaning and driving totals, and voltage, current and power line charts for a chosen date. The
 * vehicle UUID, serial and push flag come from the launching intent. The serial titles the page
 * and is passed to the presenter for the repair and history screens. Every load goes through
 * loadPageData, which sends the UUID and the date shown in the date label to the presenter, then
 * hands a successful response to assignValues, which fills the views and rebuilds all three
 * charts. A load starts on first display, on pull-to-refresh and after a date is picked, and the
 * last successful response is kept for the history entry.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.home.VehicleMonitorBean;
import com.ralvevo.merchantphone.bean.home.params.VehicleMonitorParam;
import com.ralvevo.merchantphone.dagger.component.home.DaggerVehicleMonitorComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GlideUtil;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.presenter.VehicleMonitorPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 车辆监控页（含历史信息）
 */
public class VehicleMonitorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Status codes matched against the instance status in assignValues; because they are final
     * fields initialised with string literals they are constant variables, which is what lets them
     * serve as switch case labels.
     */
    private final String ONLINE = "ONLINE";
    private final String OFFLINE = "OFFLINE";
    private final String ALERT = "ALERT";
    private final String REPAIR = "REPAIR";


    /**
     * Cooperation model values compared with the response's cooperation model string in
     * assignValues; only the transfer value changes anything on screen.
     */
    private final String mobilize = "调拨";
    private final String transfer = "转让";
    private final String lease = "租赁";
    private PullToRefreshScrollView mPtrsvVehicleMonitorLayout;
    private TextView mTvVehicleMonitorUpdateTime;
    private RoundedImageView mRivVehicleMonitorProductLogo;
    private TextView mTvVehicleMonitorSpeed;
    private ProgressBar mPbVehicleMonitorBatteryCapacity;
    private TextView mTvVehicleMonitorBatteryCapacityText;
    private TextView mTvVehicleMonitorGearD;
    private TextView mTvVehicleMonitorGearN;
    private TextView mTvVehicleMonitorGearR;
    private LinearLayout mLlVehicleMonitorStatusLayout;
    private TextView mTvHistoryInfo;
    private ImageView mIvVehicleMonitorStatusIcon;
    private TextView mTvVehicleMonitorDeviceTypeName;
    private TextView mTvVehicleMonitorStatusText;
    private TextView mTvVehicleMonitorTodayCleanHours;
    private TextView mTvVehicleMonitorTodayCleanMinutes;
    private TextView mTvVehicleMonitorTodayCleanMileages;
    private TextView mTvVehicleMonitorTodayCleanAreas;
    private TextView mTvVehicleMonitorTodayDriveMileage;
    private TextView mTvVehicleMonitorAllCleanHours;
    private TextView mTvVehicleMonitorAllCleanMinutes;
    private TextView mTvVehicleMonitorAllCleanMileages;
    private TextView mTvVehicleMonitorAllCleanAreas;
    private TextView mTvVehicleMonitorAllDriveMileage;
    private TextView mTvVehicleMonitorSelectDate;
    private TextView mTvVehicleMonitorElectric;
    private TextView mTvVehicleMonitorVoltage;
    private LineChart mLcVehicleMonitorVoltageChart;
    private LineChart mLcVehicleMonitorElectricChart;
    private LineChart mLcVehicleMonitorPowerChart;
    /**
     * Identifies the vehicle in every load request; it is read once from the intent and stays null
     * if that extra is absent.
     */
    private String mVehicleUUID;
    /**
     * True only when the launching intent says so; it changes how the back key is handled.
     */
    private boolean mFromPush;
    /**
     * Used as the page title and passed to the presenter when opening the new repair screen.
     */
    private String mVehicleMonitorSerial;
    /**
     * Holds the most recent response whose status flag was true; it stays null until then and is
     * not cleared by later failed loads, so the history entry always uses the last good data.
     */
    private VehicleMonitorBean mVehicleMonitorBean;


    /**
     * Supplied by the Dagger component in initActivity; any use before that injection would find
     * it null.
     */
    @Inject
    VehicleMonitorPresenter mVehicleMonitorPresenter;

    @Override
    public void initActivity() {
        // Injection comes first because the title listener and every load call the presenter, and
        // initIntentData runs before titleBar because the serial it reads becomes the title.
        DaggerVehicleMonitorComponent.create().inject(this);
        initIntentData();
        titleBar(mVehicleMonitorSerial, 1.0f, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are dropped so the repair screen is not opened twice.
                if (MerchantPhoneUtil.isFastDoubleClick()) {
                    return;
                }
                mVehicleMonitorPresenter.enterNewRepair(mActivity, mVehicleMonitorSerial);
            }
        });

    }

    /**
     * 获取意图数据
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mVehicleUUID = intent.getStringExtra("keyVehicleMonitorUuid");
            mVehicleMonitorSerial = intent.getStringExtra("keyVehicleMonitorSerial");
            mFromPush = intent.getBooleanExtra("keyFromPush", false);
        }
    }

    /**
     * 从推送进入时，返回键回到启动页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key in a push launch is intercepted: it goes to the startup flow and
        // returns true so the default back handling does not also run. Every other key, and back
        // in a normal launch, falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFromPush) {
                clearActivityEnterStartup(mActivity);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        //拉动刷新的滚动控件
        mPtrsvVehicleMonitorLayout = findViewById(R.id.ptrsv_saniattion_monitor_layout);
        //产品logo
        mRivVehicleMonitorProductLogo = findViewById(R.id.riv_vehicle_monitor_product_logo);
        //车速
        mTvVehicleMonitorSpeed = findViewById(R.id.tv_vehicle_monitor_speed);
        //电池容量
        mPbVehicleMonitorBatteryCapacity = findViewById(R.id.pb_vehicle_monitor_battery_capacity);
        mTvVehicleMonitorBatteryCapacityText = findViewById(R.id.tv_vehicle_monitor_battery_capacity_text);
        //档位D
        mTvVehicleMonitorGearD = findViewById(R.id.tv_vehicle_monitor_gear_d);
        //档位N
        mTvVehicleMonitorGearN = findViewById(R.id.tv_vehicle_monitor_gear_n);
        //档位R
        mTvVehicleMonitorGearR = findViewById(R.id.tv_vehicle_monitor_gear_r);
        //车辆状态布局,可点击
        mLlVehicleMonitorStatusLayout = findViewById(R.id.ll_vehicle_monitor_status_layout);
        //历史信息
        mTvHistoryInfo = findViewById(R.id.tv_vehicle_monitor_history_info);
        //状态图标
        mIvVehicleMonitorStatusIcon = findViewById(R.id.iv_vehicle_monitor_status_icon);
        //产品型号名
        mTvVehicleMonitorDeviceTypeName = findViewById(R.id.tv_vehicle_monitor_device_type_name);
        //车辆状态
        mTvVehicleMonitorStatusText = findViewById(R.id.tv_vehicle_monitor_status_text);
        //今日清扫时间-小时
        mTvVehicleMonitorTodayCleanHours = findViewById(R.id.tv_vehicle_monitor_today_clean_hours);
        //今日清扫时间-分钟
        mTvVehicleMonitorTodayCleanMinutes = findViewById(R.id.tv_vehicle_monitor_today_clean_minutes);
        //今日清扫里程
        mTvVehicleMonitorTodayCleanMileages = findViewById(R.id.tv_vehicle_monitor_today_clean_mileages);
        //今日清扫面积
        mTvVehicleMonitorTodayCleanAreas = findViewById(R.id.tv_vehicle_monitor_today_clean_areas);
        //今日行驶里程
        mTvVehicleMonitorTodayDriveMileage = findViewById(R.id.tv_vehicle_monitor_today_drive_mileage);
        //累计清扫时间-小时
        mTvVehicleMonitorAllCleanHours = findViewById(R.id.tv_vehicle_monitor_all_clean_hours);
        //累计清扫时间-分钟
        mTvVehicleMonitorAllCleanMinutes = findViewById(R.id.tv_vehicle_monitor_all_clean_minutes);
        //累计清扫里程
        mTvVehicleMonitorAllCleanMileages = findViewById(R.id.tv_vehicle_monitor_all_clean_mileages);
        //累计清扫面积
        mTvVehicleMonitorAllCleanAreas = findViewById(R.id.tv_vehicle_monitor_all_clean_areas);
        //累计行驶里程
        mTvVehicleMonitorAllDriveMileage = findViewById(R.id.tv_vehicle_monitor_all_drive_mileage);
        // 选择日期，默认当前日期
        mTvVehicleMonitorSelectDate = findViewById(R.id.tv_vehicle_monitor_select_date);
        //电流
        mTvVehicleMonitorElectric = findViewById(R.id.tv_vehicle_monitor_electric);
        //电压
        mTvVehicleMonitorVoltage = findViewById(R.id.tv_vehicle_monitor_voltage);
        //电压折线图
        mLcVehicleMonitorVoltageChart = findViewById(R.id.lc_vehicle_monitor_voltage_chart);
        //电流折线图
        mLcVehicleMonitorElectricChart = findViewById(R.id.lc_vehicle_monitor_electric_chart);
        //功率折线图
        mLcVehicleMonitorPowerChart = findViewById(R.id.lc_vehicle_monitor_power_chart);
        //上次更新时间（下拉刷新）
        mTvVehicleMonitorUpdateTime = findViewById(R.id.tv_vehicle_monitor_update_time);

    }

    @Override
    protected void initListener() {
        //下拉刷新
        mPtrsvVehicleMonitorLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-to-refresh reloads with type 1, so no loading dialog is shown and the
                // callback closes the refresh header instead.
                loadPageData(mVehicleUUID, 1);
            }
        });
        //设置上次更新时间为当前时间
        Resources resources = mActivity.getResources();
        // Shows the current time as the last update before any data arrives; assignValues rewrites
        // this text after each successful load.
        mTvVehicleMonitorUpdateTime.setText(resources.getString(R.string.pre_update_time)
                .concat(MerchantPhoneUtil.getDateTimeString())
                .concat("\t" + resources.getString(R.string.pull_update)));
        //车辆状态入口
        mLlVehicleMonitorStatusLayout.setOnClickListener(this);

        //设置筛选日期为当前时间
        mTvVehicleMonitorSelectDate.setText(MerchantPhoneUtil.getDateString());
        // The date text set just above is what loadPageData sends, so it holds today's date for
        // the first load; tapping it opens the picker seeded from this same text.
        mTvVehicleMonitorSelectDate.setOnClickListener(this);
    }


    /**
     * 获取数据
     */
    @Override
    protected void initData() {
        // The initial load uses type 0, which shows the blocking loading dialog; the date picker
        // also calls this method after a selection.
        loadPageData(mVehicleUUID, 0);
    }

    /**
     * @param loadType 刷新类型，0-非手动刷新，1-手动刷新
     * 车辆监控数据
     */
    private void loadPageData(String vehicleUUID, final int loadType) {
        // loadType decides both which progress UI is shown here and which one the callbacks close:
        // 0 pairs with the dialog, any other value with the pull-to-refresh header.
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
        }

        String url = CommonApiAddress.URL_LOAD_VEHICLE_MONITOR_PAGE_DATA;
        // The saved login token is read on each request, so a token stored after this page opened
        // is still picked up.
        String loginToken = SpUtil.getString("keyLoginToken");

        //筛选日期
        String selectedDate = mTvVehicleMonitorSelectDate.getText().toString().trim();

        // The request body is the UUID plus the trimmed date string from the label, serialised to
        // JSON, so the label's text format is the format the request carries.
        String paramJson = GsonUtil.toJSON(new VehicleMonitorParam(vehicleUUID, selectedDate));

        mVehicleMonitorPresenter.loadPageData(url, loginToken, paramJson, VehicleMonitorBean.class, new CommonApiCallback<VehicleMonitorBean>() {

            @Override
            public void onFail(String msg) {
                // Both callbacks close the progress UI first, so it never stays open whether the
                // request failed or the server rejected it.
                if (loadType == 0) {
                    mMerchantPhoneDialog.dismiss();
                } else {
                    mPtrsvVehicleMonitorLayout.onRefreshComplete();
                }
                MerchantPhoneToast.showShort(msg);
            }

            @Override
            public void onSuccess(VehicleMonitorBean vehicleMonitorBean) {
                if (loadType == 0) {
                    mMerchantPhoneDialog.dismiss();
                } else {
                    mPtrsvVehicleMonitorLayout.onRefreshComplete();
                }
                // A false status means the server answered but refused; its message is toasted and
                // the views and stored bean keep the previous load's values.
                if (vehicleMonitorBean.isStatus()) {
                    mVehicleMonitorBean = vehicleMonitorBean;
                    assignValues(vehicleMonitorBean.getData());
                } else {
                    MerchantPhoneToast.showShort(vehicleMonitorBean.getMessage());
                }
            }
        });

    }

    /**
     * 给控件赋值
     */
    private void assignValues(VehicleMonitorBean.DataBean dataBean) {
        mTvVehicleMonitorSpeed.setText(String.valueOf(dataBean.getSpeed()));
        String gear = dataBean.getGear();
        Resources resources = mActivity.getResources();
        // An empty or null gear, or any code other than D, R, N or E, leaves the three gear labels
        // coloured as the previous load set them. E is shown the same as N: gear "E" highlights N
        // in white and dims D and R.
        if (!TextUtils.isEmpty(gear)) {
            switch (gear) {
                case "D": {//前进D
                    mTvVehicleMonitorGearD.setTextColor(resources.getColor(R.color.colorWhite));
                    mTvVehicleMonitorGearN.setTextColor(resources.getColor(R.color.colorWithe_transparent));
                    mTvVehicleMonitorGearR.setTextColor(resources.getColor(R.color.colorWithe_transparent));
                    break;
                }
                case "R": {//倒车R
                    mTvVehicleMonitorGearD.setTextColor(resources.getColor(R.color.colorWithe_transparent));
                    mTvVehicleMonitorGearN.setTextColor(resources.getColor(R.color.colorWithe_transparent));
                    mTvVehicleMonitorGearR.setTextColor(resources.getColor(R.color.colorWhite));
                    break;
                }
                case "N":
                case "E": {//空档N
                    mTvVehicleMonitorGearD.setTextColor(resources.getColor(R.color.colorWithe_transparent));
                    mTvVehicleMonitorGearN.setTextColor(resources.getColor(R.color.colorWhite));
                    mTvVehicleMonitorGearR.setTextColor(resources.getColor(R.color.colorWithe_transparent));
                    break;
                }
            }

        }
        String instanceStatus = dataBean.getInstanceStatus();
        // The cases must match the server's status strings exactly, since String switch is
        // case-sensitive. A missing or unlisted value leaves the icon and text from the previous
        // load.
        switch (instanceStatus != null ? instanceStatus : "") {
            case ONLINE: {//在线
                mIvVehicleMonitorStatusIcon.setImageResource(R.drawable.icon_monitor_online);
                mTvVehicleMonitorStatusText.setText(resources.getString(R.string.online));
                //设置车辆状态颜色
                mTvVehicleMonitorStatusText.setTextColor(getResources().getColor(R.color.color_62be10));
                break;
            }
            case OFFLINE: {//离线
                mIvVehicleMonitorStatusIcon.setImageResource(R.drawable.icon_monitor_offline);
                mTvVehicleMonitorStatusText.setText(resources.getString(R.string.offline));
                //设置车辆状态颜色
                mTvVehicleMonitorStatusText.setTextColor(getResources().getColor(R.color.color_6e6e6e));
                break;
            }
            case ALERT: {//警告
                mIvVehicleMonitorStatusIcon.setImageResource(R.drawable.icon_monitor_warn);
                mTvVehicleMonitorStatusText.setText(resources.getString(R.string.warning));
                //设置车辆状态颜色
                mTvVehicleMonitorStatusText.setTextColor(getResources().getColor(R.color.color_fe405a));
                break;
            }
            case REPAIR: {//保养
                mIvVehicleMonitorStatusIcon.setImageResource(R.drawable.icon_monitor_servicing);
                mTvVehicleMonitorStatusText.setText(resources.getString(R.string.servicing));
                //设置车辆状态颜色
                mTvVehicleMonitorStatusText.setTextColor(getResources().getColor(R.color.color_f7921c));
                break;
            }
        }
        // For the transfer model the title bar is set again with -1.0f and no click listener, in
        // place of the 1.0f and repair listener set in initActivity; the other two models and any
        // unlisted value change nothing here.
        if (dataBean.getCooperationModelString() != null) {
            String cooperationModelString = dataBean.getCooperationModelString();
            switch (cooperationModelString) {
                case mobilize://调拨
                    break;
                case transfer://转让
                    titleBar(mVehicleMonitorSerial, -1.0f, null);
                    break;
                case lease://租赁
                    break;
            }

        }
        // Only codes C and F show the history label and make the status row clickable; any other
        // code, including null, hides the label and removes the listener that initListener
        // attached. Because that listener exists before the first load, a tap before data arrives
        // still reaches enterVehicleHistoryInfo, which returns since no bean is stored yet.
        String oneCharCode = dataBean.getOneCharCode();
        if ("C".equals(oneCharCode) || "F".equals(oneCharCode)) {
            mTvHistoryInfo.setVisibility(View.VISIBLE);
            mLlVehicleMonitorStatusLayout.setOnClickListener(this);
        } else {
            mTvHistoryInfo.setVisibility(View.GONE);
            mLlVehicleMonitorStatusLayout.setOnClickListener(null);

        }
        // The state of charge is truncated, not rounded, for both the text and the progress bar,
        // so 87.9 shows as 87%.
        mTvVehicleMonitorBatteryCapacityText.setText((int) dataBean.getSysSOC() + "%");
        mPbVehicleMonitorBatteryCapacity.setProgress((int) dataBean.getSysSOC());
        //上次更新时间
        mTvVehicleMonitorUpdateTime.setText(resources.getString(R.string.pre_update_time)
                .concat(MerchantPhoneUtil.getDateTimeString())
                .concat("\t" + resources.getString(R.string.pull_update)));

        mTvVehicleMonitorDeviceTypeName.setText(String.valueOf(dataBean.getProductName()));
        //今日清扫时间-小时
        int todayCleanSecond = dataBean.getTodayCleanSecond();
        // Seconds are split into whole hours and leftover whole minutes, dropping the remaining
        // seconds: 5430 s gives 5430 / 3600 = 1 hour and 5430 % 3600 / 60 = 1830 / 60 = 30
        // minutes.
        String todayCleanHours = String.valueOf(todayCleanSecond / 3600);
        String todayCleanMinutes = String.valueOf(todayCleanSecond % 3600 / 60);
        mTvVehicleMonitorTodayCleanHours.setText(todayCleanHours);
        //今日清扫时间-分钟
        mTvVehicleMonitorTodayCleanMinutes.setText(todayCleanMinutes);
        //累计清扫时间-小时
        long totalCleanSecond = dataBean.getTotalCleanSecond();
        // Same split on the long total: 90061 s gives 90061 / 3600 = 25 hours and 61 / 60 = 1
        // minute.
        String allCleanHours = String.valueOf(totalCleanSecond / 3600);
        String allCleanMinutes = String.valueOf(totalCleanSecond % 3600 / 60);
        mTvVehicleMonitorAllCleanHours.setText(allCleanHours);
        //累计清扫时间-分钟
        mTvVehicleMonitorAllCleanMinutes.setText(allCleanMinutes);
        //今日清扫面积
        String todayCleanArea = dataBean.getTodayCleanArea();
        // String.valueOf here and the + "" concatenations below turn a null value into the text
        // null rather than throwing.
        mTvVehicleMonitorTodayCleanAreas.setText(String.valueOf(todayCleanArea));
        //今日行驶里程
        String todayDrivenMileage = dataBean.getTodayDrivenMileage();
        mTvVehicleMonitorTodayDriveMileage.setText(todayDrivenMileage + "");
        //今日清扫里程
        String todayCleanMileage = dataBean.getTodayCleanMileage();
        mTvVehicleMonitorTodayCleanMileages.setText(String.valueOf(todayCleanMileage));
        //累计清扫里程
        String totalCleanMileage = dataBean.getTotalCleanMileage();
        mTvVehicleMonitorAllCleanMileages.setText(String.valueOf(totalCleanMileage));
        //累计清扫面积
        String totalCleanArea = dataBean.getTotalCleanArea();
        mTvVehicleMonitorAllCleanAreas.setText(String.valueOf(totalCleanArea));
        //累计行驶里程
        String totalDrivenMileage = dataBean.getTotalDrivenMileage();
        mTvVehicleMonitorAllDriveMileage.setText(totalDrivenMileage + "");
        //电压
        mTvVehicleMonitorVoltage.setText(dataBean.getVoltage() + "V");
        //电流
        mTvVehicleMonitorElectric.setText(dataBean.getCurrent() + "A");

        //产品图片logo

        GlideUtil.loadWebImage(mActivity, dataBean.getProductLogo(),
                R.drawable.image_monitor_vehicle_place_holder, R.drawable.place_holder_error, mRivVehicleMonitorProductLogo);

        //电压值列表
        List<VehicleMonitorBean.DataBean.VoltageListBean> voltageListBeans = dataBean.getVoltageList();
        //折线图数据
        LineData voltageLineData = makeLineData("#04BBB7", getVoltageXArray(voltageListBeans), getVoltageYArray(voltageListBeans));
        //设置折线图样式
        setChartStyle(mLcVehicleMonitorVoltageChart, voltageLineData, Color.TRANSPARENT, 0);

        //电流值列表
        List<VehicleMonitorBean.DataBean.CurrentListBean> currentListBeans = dataBean.getCurrentList();
        //折线图数据
        LineData electricLineData = makeLineData("#108F04", getElectricXArray(currentListBeans), getElectricYArray(currentListBeans));
        //设置折线图样式
        setChartStyle(mLcVehicleMonitorElectricChart, electricLineData, Color.TRANSPARENT, 1);

        //功率值列表
        List<VehicleMonitorBean.DataBean.PowerListBean> powerListBeans = dataBean.getPowerList();
        //折线图数据
        LineData powerLineData = makeLineData("#0270FF", getPowerXArray(powerListBeans), getPowerYArray(powerListBeans));
        //设置折线图样式
        setChartStyle(mLcVehicleMonitorPowerChart, powerLineData, Color.TRANSPARENT, 2);

    }

    /**
     * 获取功率Y值
     */
    private ArrayList<Entry> getPowerYArray(List<VehicleMonitorBean.DataBean.PowerListBean> powerListBeans) {
        // Each value becomes an Entry whose second argument is its list position, so point i is
        // drawn against the i-th label from getPowerXArray; both methods must walk the same list
        // in the same order. Doubles are narrowed to float.
        ArrayList<Entry> yEntries = new ArrayList<>();
        for (int i = 0; i < powerListBeans.size(); i++) {
            double value = powerListBeans.get(i).getValue();
            yEntries.add(new Entry((float) value, i));
        }
        return yEntries;
    }

    /**
     * 获取功率X值
     */
    private ArrayList<String> getPowerXArray(List<VehicleMonitorBean.DataBean.PowerListBean> powerListBeans) {
        // Time strings become the x-axis labels, one per entry and in list order; an empty list
        // yields an empty chart.
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < powerListBeans.size(); i++) {
            xValues.add(powerListBeans.get(i).getTime());
        }
        return xValues;
    }

    /**
     * 获取电流Y值
     */
    private ArrayList<Entry> getElectricYArray(List<VehicleMonitorBean.DataBean.CurrentListBean> currentListBeans) {
        // Same index pairing as the power arrays: the entry at position i lines up with the i-th
        // label from getElectricXArray.
        ArrayList<Entry> yEntries = new ArrayList<>();
        for (int i = 0; i < currentListBeans.size(); i++) {
            double value = currentListBeans.get(i).getValue();
            yEntries.add(new Entry((float) value, i));
        }
        return yEntries;
    }

    /**
     * 获取电流X值
     */
    private ArrayList<String> getElectricXArray(List<VehicleMonitorBean.DataBean.CurrentListBean> currentListBeans) {
        // Labels for the current chart, one per reading and in list order.
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < currentListBeans.size(); i++) {
            xValues.add(currentListBeans.get(i).getTime());
        }
        return xValues;
    }


    /**
     * 获取电压的Y值
     */
    private ArrayList<Entry> getVoltageYArray(List<VehicleMonitorBean.DataBean.VoltageListBean> voltageListBeans) {
        // Same index pairing: the entry at position i lines up with the i-th label from
        // getVoltageXArray.
        ArrayList<Entry> yEntries = new ArrayList<>();
        for (int i = 0; i < voltageListBeans.size(); i++) {
            double value = voltageListBeans.get(i).getValue();
            yEntries.add(new Entry((float) value, i));
        }
        return yEntries;
    }

    /**
     * 获取电压的X值
     */
    private ArrayList<String> getVoltageXArray(List<VehicleMonitorBean.DataBean.VoltageListBean> voltageListBeans) {
        // Labels for the voltage chart, one per reading and in list order.
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < voltageListBeans.size(); i++) {
            xValues.add(voltageListBeans.get(i).getTime());
        }
        return xValues;
    }


    /**
     * 设置折线图样式
     *
     * @param chart           图表
     * @param lineData        数据集
     * @param backgroundColor 图表背景颜色
     * @param chartIndex      Y轴单位：0 V,1 A,2 %
     */
    private void setChartStyle(LineChart chart, LineData lineData, int backgroundColor, final int chartIndex) {
        // Applies the shared look to one chart and then sets its data; chartIndex only chooses the
        // unit appended to the left-axis labels, and the caller passes 0, 1 and 2 for voltage,
        // current and power.
        chart.setDrawBorders(false);//是否在折线图上添加边框
        // no description text
        chart.setDescription("");
        chart.setNoDataTextDescription("");
        chart.setDrawGridBackground(false);//数据区背景是否绘制灰色蒙版，false表示忽略
        chart.setGridBackgroundColor(Color.CYAN); //设置表格背景的颜色
        chart.setTouchEnabled(true);//是否可以触摸
        chart.setDragEnabled(true);//是否可以拖拽
        chart.setScaleEnabled(true);//是否可以缩放
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);//如果禁止，X轴和Y轴可以分别放大 ；如启动，X与Y轴同比例放大缩小
        // X轴字体颜色
        chart.getXAxis().setTextColor(Color.parseColor("#FFFFFF"));
        //Y轴左侧字体颜色
        chart.getAxisLeft().setTextColor(Color.parseColor("#FFFFFF"));
        //Y轴值换算
        chart.getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                // Each left-axis label is the raw value plus a unit: 12.5 on chart 0 becomes
                // 12.5V, on chart 1 12.5A and on chart 2 12.5%; any other index leaves the label
                // empty.
                String unitString = "";
                switch (chartIndex) {
                    case 0: {
                        unitString = v + "V";
                        break;
                    }
                    case 1: {
                        unitString = v + "A";
                        break;
                    }
                    case 2: {
                        unitString = v + "%";
                        break;
                    }
                    default: {
                        unitString = "";
                        break;
                    }
                }
                return unitString;
            }
        });
        //Y轴右侧是否可见
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setDrawGridLines(false);
        //水平线向下,确保显示最后X轴
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置图表背景颜色
        chart.setBackgroundColor(backgroundColor);
        // Data is attached after the axis settings. The legend is then hidden by a zero form size
        // and transparent text, and animateX replays the one-second draw on every load.
        chart.setData(lineData);
        Legend legend = chart.getLegend(); // 设置标示，就是那个一组y的value的
        // 样式
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);//图例在图表中的位置
        legend.setForm(Legend.LegendForm.CIRCLE);//图例的形状
        legend.setFormSize(0);//图例标志大小
        legend.setTextColor(Color.TRANSPARENT);//图例文字颜色
        //X轴动画，数值均为毫秒
        chart.animateX(1000);
    }

    /**
     * @param color      曲线颜色
     * @param xValues    X轴数据
     * @param yValue     Y轴数据
     */
    private LineData makeLineData(String color, ArrayList<String> xValues, ArrayList<Entry> yValue) {
        // Builds a single-series LineData pairing the x labels with the entries by index. The
        // colour string must be one Color.parseColor accepts, such as the hex values passed from
        // assignValues, or parsing throws.
        LineDataSet lineDataSet = new LineDataSet(yValue, "");
        lineDataSet.setLineWidth(1.5f);//线框宽度
        lineDataSet.setCircleSize(3.5f);//点大小
        lineDataSet.setColor(Color.parseColor(color));//曲线颜色
        lineDataSet.setCircleColor(getResources().getColor(R.color.colorWhite));//点颜色
        lineDataSet.setDrawHighlightIndicators(true);//设置的是否显示十字交叉线
        lineDataSet.setHighLightColor(Color.RED);
        lineDataSet.setValueTextSize(8f);//设置显示值的文字大小
        lineDataSet.setCircleColorHole(Color.YELLOW);//内环中心颜色为黄色
        lineDataSet.setValueFormatter(new ValueFormatter() {        //折线上不显示数值
            @Override
            public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                return "";
            }
        });

        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        lineDataSets.add(lineDataSet);
        return new LineData(xValues, lineDataSets);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle_monitor;
    }

    @Override
    public void onClick(View v) {
        // The status row and the date label share this activity as their listener, so the view id
        // picks the action.
        switch (v.getId()) {
            case R.id.ll_vehicle_monitor_status_layout: {//车辆状态入口
                enterVehicleHistoryInfo();
                break;
            }
            case R.id.tv_vehicle_monitor_select_date: {//选择日期
                selectDate(mTvVehicleMonitorSelectDate);
                break;
            }
        }
    }

    /**
     * 进入选择日期
     */
    private void selectDate(final TextView textView) {
        // Rapid repeated taps are dropped so only one picker opens.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        TimePickerBuilder builder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The label is updated before initData because loadPageData reads the date from
                // this view; the reload then shows the loading dialog.
                textView.setText(MerchantPhoneUtil.getDateString(date));
                initData();
            }
        });
        // The picker opens on the date currently shown, parsed back from the label's text, so the
        // label must keep the format getDateString writes.
        Date dateFromStr = MerchantPhoneUtil.getDateFromStr(textView.getText().toString().trim());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFromStr);

        TimePickerView pickerView = getTimePickerView(builder, calendar);
        pickerView.show();
    }

    private TimePickerView getTimePickerView(TimePickerBuilder builder, Calendar calendar) {
        // Seeds the picker with the given date and builds it in dialog mode. Only when a dialog
        // exists is its container stretched to full width with no side margins and centred, and
        // only when that dialog has a window is the window centred and dimmed to 0.3.
        builder.setDate(calendar);
        builder.isDialog(true);
        TimePickerView timePickerView = builder.build();
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setDimAmount(0.3f);

            }
        }
        return timePickerView;
    }

    /**
     * 车辆状态入口
     */
    private void enterVehicleHistoryInfo() {
        // Rapid repeated taps are dropped so the history screen is not opened twice.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        // 数据尚未加载成功时无法进入
        if (mVehicleMonitorBean == null) {
            return;
        }
        // Opens history with the serial from the stored response, not the serial taken from the
        // intent.
        mVehicleMonitorPresenter.enterVehicleHistoryInfo(mActivity, mVehicleMonitorBean.getData().getSerial());
    }
}
