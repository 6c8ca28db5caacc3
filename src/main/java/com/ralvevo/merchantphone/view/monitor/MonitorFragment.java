/*
 * Shows the devices around the phone on an AMap map and opens the details of a device the user
 * taps. Location fixes from an AMapLocationClient fill mLatitude and mLongitude. loadDeviceData
 * sends that position with the type filter, page and size through MonitorPresenter. On success it
 * replaces mDataBeanList and redraws one marker per device, with an icon chosen by status and
 * catalog. A marker tap finds the matching entry by its coordinates, keeps it in
 * mCurrentClickedDataBean and fills the info panel, whose three buttons pass that entry to the
 * presenter. initView must run before initListener, because the listeners use the views and the
 * map that initView binds, and each lifecycle callback is forwarded to the MapView.
 */
package com.ralvevo.merchantphone.view.monitor;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.google.zxing.integration.android.IntentIntegrator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseFragment;
import com.ralvevo.merchantphone.bean.monitor.LoadAroundDeviceBean;
import com.ralvevo.merchantphone.bean.monitor.params.LoadAroundDeviceParam;
import com.ralvevo.merchantphone.dagger.component.monitor.DaggerMonitorComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GlideUtil;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.ScannerActivity;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.network.CommonApiAddress;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements View.OnClickListener for the filter, search, scanner and info-panel buttons, and
 * AMapLocationListener so that location fixes reach onLocationChanged.
 */
public class MonitorFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener {

    private MapView mMvMonitorMap;
    /**
     * Map controller taken from mMvMonitorMap in initMapView; all markers, listeners and clear
     * calls go through it.
     */
    private AMap mAMap;
    private UiSettings mUiSettings;
    /**
     * Created in initListener and destroyed in onDestroy; it delivers positions to
     * onLocationChanged every 10 seconds.
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * Filter tabs; changeTypeAndView sets the selected one to text size 17 and the other two to
     * 15.
     */
    private TextView mTvMonitorAllType;
    private TextView mTvMonitorVehicleType;
    private TextView mTvMonitorGlorietteType;
    private TextView mTvMonitorSearchContent;
    private ImageView mIvMonitorScanner;
    /**
     * Info panel; showDeviceContentLayout shows it after a marker tap, and initListener, a map tap
     * and a type change hide it, always together with the cooperation-mode icon.
     */
    private LinearLayout mLlMonitorDeviceInfoLayout;
    private ImageView mIvMonitorDeviceStatusIcon;
    private TextView mTvMonitorDeviceName;
    private TextView mTvMonitorDeviceStatus;
    private RoundedImageView mRivMonitorDeviceImage;
    private ImageView mIvMonitorDeviceCooperationMode;
    private TextView mTvMonitorDeviceNo;
    private TextView mTvMonitorDeviceType;
    private TextView mTvMonitorDeviceOwner;
    private TextView mTvMonitorDeviceContrailInfo;
    private TextView mTvMonitorDeviceMonitorInfo;
    private TextView mTvMonitorDeviceInfo;
    /**
     * Built in initListener with high-accuracy mode and a 10,000 ms interval.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * These final String fields have literal values, so they are compile-time constants and can
     * serve as case labels in the switches on instance status and device type.
     */
    private final String ONLINE = "ONLINE";
    private final String OFFLINE = "OFFLINE";
    private final String ALERT = "ALERT";
    private final String REPAIR = "REPAIR";
    /**
     * CAR selects the vehicle images and the trail button; ALL, CAR and GARBAGE are the only
     * values changeTypeAndView stores as the device type sent to the server.
     */
    private final String CAR = "CAR";
    private final String GARBAGE = "GARBAGE";
    private final String ALL = "ALL";

    /**
     * Filled only by a successful location fix; until the first fix arrives, requests send the
     * field defaults, and the first fix loads the devices again.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Neither value changes in this class, so every load asks for page 0 with a size of 10.
     */
    private int mPage = 0;
    private int mSize = 10;
    /**
     * Starts as ALL, and only changeTypeAndView changes it.
     */
    private String mDeviceType = ALL;
    /**
     * Texts compared with getCooperationModelString to pick the mode icon; any other text leaves
     * the icon set by the previous device in place.
     */
    private final String mobilize = "调拨";
    private final String transfer = "转让";
    private final String lease = "租赁";

    /**
     * Device whose marker was tapped last; the info-panel buttons use it. It stays null until a
     * tap matches a device, and a new load does not reset it.
     */
    private LoadAroundDeviceBean.DataBean mCurrentClickedDataBean;

    /**
     * Holds the devices of the latest successful, non-empty load; each such load replaces the
     * contents rather than appending, and the marker click handler searches this list.
     */
    private List<LoadAroundDeviceBean.DataBean> mDataBeanList = new ArrayList<>();

    /**
     * Set by MonitorFragment_MembersInjector when initFragment calls inject, so initFragment must
     * run before any load or click reaches the presenter.
     */
    @Inject
    MonitorPresenter mMonitorPresenter;


    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_monitor, null);
    }

    @Override
    public void initFragment() {
        DaggerMonitorComponent.create().inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The map is set up first, with mBundle passed as the saved state that MapView.onCreate
        // expects.
        initMapView(view, mBundle);

        mTvMonitorSearchContent = view.findViewById(R.id.tv_monitor_search_content);
        mIvMonitorScanner = view.findViewById(R.id.iv_monitor_scanner);

        mLlMonitorDeviceInfoLayout = view.findViewById(R.id.ll_monitor_device_info_layout);
        mIvMonitorDeviceStatusIcon = view.findViewById(R.id.iv_monitor_device_status_icon);
        mTvMonitorDeviceName = view.findViewById(R.id.tv_monitor_device_name);
        mTvMonitorDeviceStatus = view.findViewById(R.id.tv_monitor_device_status);
        mRivMonitorDeviceImage = view.findViewById(R.id.riv_monitor_device_image);
        mIvMonitorDeviceCooperationMode = view.findViewById(R.id.iv_monitor_device_cooperation_mode);
        mTvMonitorDeviceNo = view.findViewById(R.id.tv_monitor_device_no);
        mTvMonitorDeviceType = view.findViewById(R.id.tv_monitor_device_type);
        mTvMonitorDeviceOwner = view.findViewById(R.id.tv_monitor_device_owner);
        mTvMonitorDeviceContrailInfo = view.findViewById(R.id.tv_monitor_device_contrail_info);
        mTvMonitorDeviceMonitorInfo = view.findViewById(R.id.tv_monitor_device_monitor_info);
        mTvMonitorDeviceInfo = view.findViewById(R.id.tv_monitor_device_info);

        mTvMonitorAllType = view.findViewById(R.id.tv_monitor_all_type);
        mTvMonitorVehicleType = view.findViewById(R.id.tv_monitor_vehicle_type);
        mTvMonitorGlorietteType = view.findViewById(R.id.tv_monitor_gloriette_type);
    }

    /**
     * 实例化地图控件
     *
     * @param view
     * @param savedInstanceState
     */
    private void initMapView(View view, Bundle savedInstanceState) {
        mMvMonitorMap = view.findViewById(R.id.mv_monitor_map);
        // onCreate must be called before getMap; the lifecycle overrides below forward onResume,
        // onPause, onSaveInstanceState and onDestroy in the same way.
        mMvMonitorMap.onCreate(savedInstanceState);

        mAMap = mMvMonitorMap.getMap();
        mAMap.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象。
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);// 地图模式可选类型：MAP_TYPE_NORMAL,MAP_TYPE_SATELLITE,MAP_TYPE_NIGHT
        mUiSettings = mAMap.getUiSettings();// 实例化UiSettings类对象
        mUiSettings.setScaleControlsEnabled(true);// 控制比例尺控件是否显示

        MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);// 定位蓝点类型
        // In follow mode the map centres on the blue dot and refreshes it every 8,000 ms, apart
        // from the 10,000 ms fixes the client in initListener delivers to onLocationChanged.
        myLocationStyle.interval(8000);

        mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    @Override
    protected void initListener() {
        // Starts hidden, because no device has been tapped yet.
        mLlMonitorDeviceInfoLayout.setVisibility(View.GONE);
        mIvMonitorDeviceCooperationMode.setVisibility(View.GONE);

        mTvMonitorAllType.setOnClickListener(this);
        mTvMonitorVehicleType.setOnClickListener(this);
        mTvMonitorGlorietteType.setOnClickListener(this);
        mTvMonitorSearchContent.setOnClickListener(this);
        mIvMonitorScanner.setOnClickListener(this);
        mTvMonitorDeviceInfo.setOnClickListener(this);
        mTvMonitorDeviceMonitorInfo.setOnClickListener(this);
        mTvMonitorDeviceContrailInfo.setOnClickListener(this);

        /**
         * 初始化定位
         */
        mLocationClient = new AMapLocationClient(mActivity);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);//设置定位监听
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setInterval(10 * 1000);//设置定位间隔,单位毫秒,默认为2000ms
        // The options are applied before startLocation, so the first request already uses high
        // accuracy and the 10 s interval.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位

        /**
         * 标注点击事件
         */
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The marker's position comes from the values markerDevices parsed from gpsLat and
                // gpsLon.
                double latitude = marker.getPosition().latitude;
                double longitude = marker.getPosition().longitude;

                // Matching compares text: the stored strings must equal the marker's doubles
                // turned into strings, so "30.5" matches 30.5 but "30.50" does not. When several
                // devices share a position the loop keeps the last one, and each match refills the
                // panel.
                for (LoadAroundDeviceBean.DataBean dataBean : mDataBeanList) {
                    LoadAroundDeviceBean.DataBean.GpsPositionBean gpsPositionBean = dataBean.getGpsPosition();
                    boolean isLatitudeEquals = gpsPositionBean.getGpsLat().equals(latitude + "");
                    boolean isLongitudeEquals = gpsPositionBean.getGpsLon().equals(longitude + "");

                    if (isLatitudeEquals && isLongitudeEquals) {
                        mCurrentClickedDataBean = dataBean;
                        showDeviceContentLayout(dataBean);
                    }
                }
                // Returning true consumes the tap, so the map's default marker handling does not
                // run, even when no device matched.
                return true;
            }
        });

        /**
         * 地图点击事件
         */
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            // 地图被点击时回调的接口
            @Override
            public void onMapClick(LatLng latLng) {
                // Only hides the panel; mCurrentClickedDataBean keeps the last tapped device.
                mLlMonitorDeviceInfoLayout.setVisibility(View.GONE);
                mIvMonitorDeviceCooperationMode.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示设备信息
     *
     * @param dataBean
     */
    private void showDeviceContentLayout(LoadAroundDeviceBean.DataBean dataBean) {
        Resources resources = mContext.getResources();
        mLlMonitorDeviceInfoLayout.setVisibility(View.VISIBLE);
        mIvMonitorDeviceCooperationMode.setVisibility(View.VISIBLE);

        String instanceStatusEnum = dataBean.getInstanceStatusEnum();// ONLINE，OFFLINE，ALERT 异常，REPAIR

        // A status other than the four constants leaves the previous icon and text in place; a
        // null status makes the String switch throw NullPointerException.
        switch (instanceStatusEnum) {
            case ONLINE:
                mIvMonitorDeviceStatusIcon.setImageResource(R.drawable.icon_monitor_online);
                mTvMonitorDeviceStatus.setText(R.string.online);
                mTvMonitorDeviceStatus.setTextColor(resources.getColor(R.color.color_62be10));
                break;
            case OFFLINE:
                mIvMonitorDeviceStatusIcon.setImageResource(R.drawable.icon_monitor_offline);
                mTvMonitorDeviceStatus.setText(R.string.offline);
                mTvMonitorDeviceStatus.setTextColor(resources.getColor(R.color.color_6e6e6e));
                break;
            case ALERT:
                mIvMonitorDeviceStatusIcon.setImageResource(R.drawable.icon_monitor_warn);
                mTvMonitorDeviceStatus.setText(R.string.warning);
                mTvMonitorDeviceStatus.setTextColor(resources.getColor(R.color.color_fe405a));
                break;
            case REPAIR:
                mIvMonitorDeviceStatusIcon.setImageResource(R.drawable.icon_monitor_servicing);
                mTvMonitorDeviceStatus.setText(R.string.servicing);
                mTvMonitorDeviceStatus.setTextColor(resources.getColor(R.color.color_f7921c));
                break;
        }
        // The product name fills both the title and the type line; String.valueOf turns a null
        // name into the text "null".
        mTvMonitorDeviceName.setText(String.valueOf(dataBean.getProductName()));
        mTvMonitorDeviceNo.setText(resources.getString(R.string.pre_device_no) + dataBean.getSerial());
        mTvMonitorDeviceType.setText(resources.getString(R.string.pre_device_type) + dataBean.getProductName());
        mTvMonitorDeviceOwner.setText(resources.getString(R.string.pre_customer_name) + dataBean.getMerchantName());

        // Only the CAR catalog gets the trail button and the vehicle placeholder; any other
        // catalog, null included, takes the else branch.
        if (CAR.equals(dataBean.getProductCatalog())) {
            mTvMonitorDeviceContrailInfo.setVisibility(View.VISIBLE);
            GlideUtil.loadWebImage(mContext, dataBean.getProductLogo(), R.drawable.image_monitor_vehicle_place_holder, R.drawable.image_monitor_vehicle_place_holder, mRivMonitorDeviceImage);
        } else {
            mTvMonitorDeviceContrailInfo.setVisibility(View.GONE);
            GlideUtil.loadWebImage(mContext, dataBean.getProductLogo(), R.drawable.image_monitor_gloriette_place_holder, R.drawable.image_monitor_gloriette_place_holder, mRivMonitorDeviceImage);
        }

        // The null check is needed because a switch on a null String throws NullPointerException.
        if (dataBean.getCooperationModelString() != null) {
            switch (dataBean.getCooperationModelString()) {
                case mobilize:
                    mIvMonitorDeviceCooperationMode.setImageResource(R.drawable.icon_device_status_mobilize);
                    break;
                case transfer:
                    mIvMonitorDeviceCooperationMode.setImageResource(R.drawable.icon_device_status_transfer);
                    break;
                case lease:
                    mIvMonitorDeviceCooperationMode.setImageResource(R.drawable.icon_device_status_lease);
                    break;
            }
        }
    }

    /**
     * 加载设备数据
     */
    private void loadDeviceData() {
        // Both callbacks below dismiss this dialog.
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();

        // The token stored under keyLoginToken goes with every request.
        String authToken = SpUtil.getString("keyLoginToken");
        LoadAroundDeviceParam loadAroundDeviceParam = new LoadAroundDeviceParam(mDeviceType, mLatitude, mLongitude, mPage, mSize);
        // The parameters are serialised to JSON and passed to the presenter as the request text.
        String requestInfo = GsonUtil.toJSON(loadAroundDeviceParam);

        // A failure, and a response whose status is false, each show their message in a short
        // toast and leave the list and the markers unchanged.
        mMonitorPresenter.loadDeviceData(CommonApiAddress.URL_LOAD_DEVICE_ARROUND, authToken, requestInfo, LoadAroundDeviceBean.class, new CommonApiCallback<LoadAroundDeviceBean>() {
            @Override
            public void onFail(String errorMsg) {
                mMerchantPhoneDialog.dismiss();
                MerchantPhoneToast.showShort(errorMsg);
            }

            @Override
            public void onSuccess(LoadAroundDeviceBean responseInfo) {
                mMerchantPhoneDialog.dismiss();
                if (responseInfo.isStatus()) {
                    List<LoadAroundDeviceBean.DataBean> data = responseInfo.getData();
                    // A null or empty list leaves mDataBeanList and the markers as they were.
                    if (data != null && data.size() > 0) {
                        mDataBeanList.clear();
                        mDataBeanList.addAll(data);

                        // markerDevices only adds markers, so the previous load's are cleared first.
                        mAMap.clear(true);
                        markerDevices(mDataBeanList);
                    }
                } else {
                    MerchantPhoneToast.showShort(responseInfo.getMessage());
                }
            }
        });
    }


    /**
     * 标记设备
     *
     * @param dataBeanList
     */
    private void markerDevices(List<LoadAroundDeviceBean.DataBean> dataBeanList) {
        // Double.parseDouble throws on a null or non-numeric coordinate, which stops the loop
        // before the remaining devices get markers.
        for (LoadAroundDeviceBean.DataBean dataBean : dataBeanList) {
            LoadAroundDeviceBean.DataBean.GpsPositionBean gpsPositionBean = dataBean.getGpsPosition();
            double latitude = Double.parseDouble(gpsPositionBean.getGpsLat());
            double longitude = Double.parseDouble(gpsPositionBean.getGpsLon());

            // The icon comes from getBitmap, chosen by status and catalog.
            mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .icon(getBitmap(dataBean))
                    .draggable(true));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // The devices loaded before the first fix were sorted without a position.
                boolean isFirstFix = mLatitude == 0 && mLongitude == 0;
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                // Each successful fix updates the stored position, so later loads on resume or on
                // a type change use the newest one; only the first fix starts a load by itself.
                mLatitude = amapLocation.getLatitude();//获取纬度
                mLongitude = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                if (isFirstFix) {
                    loadDeviceData();
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.e("定位错误, ErrCode:" + amapLocation.getErrorCode() + ", 错误信息:" + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 画轨迹
     */
    private void drawContrail(AMap aMap, LatLng[] latLngS) {
        // 定义颜色，可以从colors.xml文件中获取
        int color = Color.RED;

        // 创建一个Polyline对象并添加到aMap对象中,使用ployline设置各点间的轨迹
        aMap.addPolyline((new PolylineOptions())
                .add(latLngS) // 这里的置为一些经纬度的集合。 连续集合
                .geodesic(true)       // 设置开启大地曲线
                .color(color));    // 设置折线的颜色
    }

    /**
     * Maps status and catalog to one of eight marker drawables, using the vehicle set for CAR and
     * the pavilion set for any other catalog. For example, ALERT with catalog GARBAGE gives
     * icon_monitor_marker_pavilion_warn. Each call decodes the resource into a new Bitmap.
     */
    private BitmapDescriptor getBitmap(LoadAroundDeviceBean.DataBean dataBean) {
        String instanceStatusEnum = dataBean.getInstanceStatusEnum();// ONLINE，OFFLINE，ALERT 异常，REPAIR
        switch (instanceStatusEnum) {
            case ONLINE:
                if (CAR.equals(dataBean.getProductCatalog())) {
                    return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_monitor_marker_vehicle_online));
                } else {
                    return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_monitor_marker_pavilion_online));
                }
            case OFFLINE:
                if (CAR.equals(dataBean.getProductCatalog())) {
                    return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_monitor_marker_vehicle_offline));
                } else {
                    return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_monitor_marker_pavilion_offline));
                }
            case ALERT:
                if (CAR.equals(dataBean.getProductCatalog())) {
                    return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_monitor_marker_vehicle_warn));
                } else {
                    return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_monitor_marker_pavilion_warn));
                }
            case REPAIR:
                if (CAR.equals(dataBean.getProductCatalog())) {
                    return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_monitor_marker_vehicle_servicing));
                } else {
                    return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_monitor_marker_pavilion_servicing));
                }
        }
        // Reached when the status is not one of the four constants; the caller passes this null on
        // to MarkerOptions.icon.
        return null;
    }


    /**
     * 销毁地图控件
     */
    @Override
    public void onDestroy() {
        // Both the map view and the location client are used without a null check, so initView and
        // initListener must have run before this.
        super.onDestroy();
        mMvMonitorMap.onDestroy();
        // 停止并销毁定位客户端
        mLocationClient.onDestroy();
    }

    /**
     * 地图控件生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the devices with the stored position, type and page, in addition to
        // the load that the first location fix starts.
        mMvMonitorMap.onResume();
        loadDeviceData();
    }

    /**
     * 地图控件生命周期
     */
    @Override
    public void onPause() {
        super.onPause();
        mMvMonitorMap.onPause();
    }

    /**
     * 地图控件生命周期
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The null check covers a save that happens before initView has bound the map view.
        super.onSaveInstanceState(outState);
        if (mMvMonitorMap != null) {
            mMvMonitorMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onClick(View view) {
        // The three filter tabs reload the devices. The last three ids pass
        // mCurrentClickedDataBean on, and it is set only after a marker tap has matched a device.
        switch (view.getId()) {
            case R.id.tv_monitor_all_type:
                changeTypeAndView(ALL);
                break;
            case R.id.tv_monitor_vehicle_type:
                changeTypeAndView(CAR);
                break;
            case R.id.tv_monitor_gloriette_type:
                changeTypeAndView(GARBAGE);
                break;
            case R.id.tv_monitor_search_content:
                enterSearchPage();
                break;
            case R.id.iv_monitor_scanner:
                startScanner();
                break;
            case R.id.tv_monitor_device_info:
                enterDeviceInfo(mCurrentClickedDataBean);
                break;
            case R.id.tv_monitor_device_monitor_info:
                enterDeviceMonitor(mCurrentClickedDataBean);
                break;
            case R.id.tv_monitor_device_contrail_info:
                enterContrailInfo(mCurrentClickedDataBean);
                break;
            default:
        }
    }

    /**
     * 进入轨迹
     *
     * @param loadAroundDeviceBean
     */
    private void enterContrailInfo(LoadAroundDeviceBean.DataBean loadAroundDeviceBean) {
        // isFastDoubleClick drops a repeated tap; the trail page gets only the device serial.
        if (MerchantPhoneUtil.isFastDoubleClick()) return;
        mMonitorPresenter.enterContrailInfo(mActivity, loadAroundDeviceBean.getSerial());
    }

    /**
     * 进入设备监控页面
     */
    private void enterDeviceMonitor(LoadAroundDeviceBean.DataBean loadAroundDeviceBean) {
        if (MerchantPhoneUtil.isFastDoubleClick()) return;
        // The monitor page gets both the instance uuid and the whole entry.
        mMonitorPresenter.enterDeviceMonitor(mActivity, loadAroundDeviceBean.getProductInstanceUuid(), loadAroundDeviceBean);
    }

    /**
     * 进入设备信息页面
     */
    private void enterDeviceInfo(LoadAroundDeviceBean.DataBean loadAroundDeviceBean) {
        if (MerchantPhoneUtil.isFastDoubleClick()) return;
        mMonitorPresenter.enterDeviceInfo(mActivity, loadAroundDeviceBean);
    }

    /**
     * 启动扫描二维码
     */
    private void startScanner() {
        if (MerchantPhoneUtil.isFastDoubleClick()) return;
        enterScanner();
    }

    /**
     * Public and without the double-tap guard that startScanner adds; it opens ScannerActivity as
     * the capture screen and beeps on a successful scan. The integrator is built on mActivity, so
     * the scan result returns to that activity.
     */
    public void enterScanner() {
        IntentIntegrator integrator = new IntentIntegrator(mActivity);
        integrator.setBeepEnabled(true); // 启动/禁用“成功扫描”声音
        integrator.setCaptureActivity(ScannerActivity.class);
        integrator.initiateScan();
    }

    /**
     * 进入查询页面
     */
    private void enterSearchPage() {
        if (MerchantPhoneUtil.isFastDoubleClick()) return;
        mMonitorPresenter.enterSearchPage(mActivity);
    }

    /**
     * 切换类型
     *
     * @param deviceType
     */
    private void changeTypeAndView(String deviceType) {
        // An unknown value falls to the default branch and acts as ALL, so mDeviceType always ends
        // up as one of the three constants.
        switch (deviceType) {
            case ALL:
            default:
                mTvMonitorAllType.setTextSize(17);
                mTvMonitorVehicleType.setTextSize(15);
                mTvMonitorGlorietteType.setTextSize(15);
                mDeviceType = ALL;
                break;
            case CAR:
                mTvMonitorAllType.setTextSize(15);
                mTvMonitorVehicleType.setTextSize(17);
                mTvMonitorGlorietteType.setTextSize(15);
                mDeviceType = CAR;
                break;
            case GARBAGE:
                mTvMonitorAllType.setTextSize(15);
                mTvMonitorVehicleType.setTextSize(15);
                mTvMonitorGlorietteType.setTextSize(17);
                mDeviceType = GARBAGE;
                break;
        }

        // The panel is hidden because the tapped device may not belong to the new type.
        mLlMonitorDeviceInfoLayout.setVisibility(View.GONE);
        mIvMonitorDeviceCooperationMode.setVisibility(View.GONE);

        // Clearing before loadDeviceData keeps markers of the old type off the map, even when
        // the new type has no devices.
        mAMap.clear(true);//清除地图上所有覆盖物
        loadDeviceData();
    }

    /**
     * Opens the search page with the scanned code, while the search tab opens it without one.
     */
    public void onScanBarCode(String barCode) {
        mMonitorPresenter.enterSearchPage(mActivity, barCode);
    }
}
