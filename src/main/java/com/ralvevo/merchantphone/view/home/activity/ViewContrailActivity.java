/*
 * Replays a trip's recorded track on an AMap map. The trip id arrives in the intent and is stored
 * in the request parameter. Once the map reports that it has loaded, a Handler message starts the
 * network request, so nothing is drawn before mAMap is ready. A successful reply fills mPointList,
 * which feeds the camera, the end-point circle, the polyline and a SmoothMoveMarker, while the
 * play, pause and reset buttons restyle themselves and then start, stop or rebuild that marker.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.home.ContrailDataBean;
import com.ralvevo.merchantphone.bean.home.params.ViewContrailParam;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.presenter.ViewContrailController;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：轨迹回放
 */
public class ViewContrailActivity extends BaseActivity implements AMap.OnMapLoadedListener, View.OnClickListener {


    /**
     * Message code the Handler checks before starting the track request; onMapLoaded is its only
     * sender.
     */
    private static final int AMAP_LOADED = 2;
    private MapView mMapView;
    private AMap mAMap;
    private String mTripUuid;
    /**
     * Built during field initialisation, while mTripUuid is still null; initIntentData sets the
     * real id later, so the request JSON carries it only after initActivity has run.
     */
    private ViewContrailParam mViewContrailParam = new ViewContrailParam(mTripUuid);
    private List<LatLng> mPointList = new ArrayList<>();
    /**
     * Null until a reply with at least one point arrives, so the three play actions do nothing
     * before then.
     */
    private SmoothMoveMarker mSmoothMarker;
    private ImageView mIvPlay;
    private ImageView mIvPause;
    private ImageView mIvReset;
    private LinearLayout mLlPlayOption;
    private ViewContrailController mViewContrailController;

    @Override
    protected int getContentView() {
        return R.layout.activity_view_contrail;
    }

    @Override
    public void initActivity() {
        mViewContrailController = new ViewContrailController(this);
        //状态预设置
        changeStatusIconColor(true);
        //初始化标题
        titleBar(R.string.contrail_replay);
        //初始化接收过来的数据
        initIntentData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mMapView = findViewById(R.id.view_contrail_map);
        mLlPlayOption = findViewById(R.id.ll_view_contrail_play_option);
        mIvPlay = findViewById(R.id.iv_view_contrail_play);
        mIvPause = findViewById(R.id.iv_view_contrail_pause);
        mIvReset = findViewById(R.id.iv_view_contrail_reset);
    }

    @Override
    protected void initListener() {
        // The MapView needs onCreate with the saved state before getMap is used; the null check
        // keeps a single map and listener if this runs again.
        mMapView.onCreate(mSavedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setOnMapLoadedListener(this);
        }
        mIvPlay.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
        mIvReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case restyles the buttons first and then drives the marker, so the highlight
        // changes even when there is no track and the marker call is skipped.
        switch (v.getId()) {
            case R.id.iv_view_contrail_pause:
                viewPause();
                contrailPause();
                break;
            case R.id.iv_view_contrail_play:
                viewPlay();
                contrailPlay();
                break;
            case R.id.iv_view_contrail_reset:
                viewReset();
                contrailReset();
                break;
            default:
                break;
        }
    }

    private void contrailReset() {
        if (mSmoothMarker != null) {
            // The old marker is destroyed before a new one is built from the same list, and the
            // new one is not started, so it waits at its start until play is pressed.
            mSmoothMarker.destroy();
            initMoveMarker(mPointList);
        }
    }

    private void contrailPause() {
        if (mSmoothMarker != null) {
            mSmoothMarker.stopMove();
        }
    }

    private void contrailPlay() {
        if (mSmoothMarker != null) {
            mSmoothMarker.startSmoothMove();
        }
    }

    /**
     * The three view methods differ only in which button gets the selected icon and rounded
     * background; the other two go back to their normal icon with no background.
     */
    private void viewReset() {
        mIvPlay.setImageResource(R.drawable.icon_view_contrail_play_normal);
        mIvPlay.setBackground(null);
        mIvPause.setImageResource(R.drawable.icon_view_contrail_pause_normal);
        mIvPause.setBackground(null);
        mIvReset.setImageResource(R.drawable.icon_view_contrail_reset_selected);
        mIvReset.setBackground(getDrawable(R.drawable.shape_common_negative_large_round_bg));
    }

    private void viewPause() {
        mIvPlay.setImageResource(R.drawable.icon_view_contrail_play_normal);
        mIvPlay.setBackground(null);
        mIvPause.setImageResource(R.drawable.icon_view_contrail_pause_selected);
        mIvPause.setBackground(getDrawable(R.drawable.shape_common_negative_large_round_bg));
        mIvReset.setImageResource(R.drawable.icon_view_contrail_reset_normal);
        mIvReset.setBackground(null);
    }

    private void viewPlay() {
        mIvPlay.setImageResource(R.drawable.icon_view_contrail_play_selected);
        mIvPlay.setBackground(getDrawable(R.drawable.shape_common_negative_large_round_bg));
        mIvPause.setImageResource(R.drawable.icon_view_contrail_pause_normal);
        mIvPause.setBackground(null);
        mIvReset.setImageResource(R.drawable.icon_view_contrail_reset_normal);
        mIvReset.setBackground(null);
    }

    private void loadContrailData() {
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        String keyLoginToken = SpUtil.getString("keyLoginToken");
        String json = GsonUtil.toJSON(mViewContrailParam);
        // The login token saved under keyLoginToken and the trip parameter serialised as JSON go
        // to the controller, which reports back through the callback below.
        mViewContrailController.loadContrailData(CommonApiAddress.URL_LOAD_CONTRAIL_DATA, keyLoginToken, json, ContrailDataBean.class, new CommonApiCallback<ContrailDataBean>() {
            @Override
            public void onFail(String failMessage) {
                //关闭dialog
                mMerchantPhoneDialog.dismiss();
                //显示提示文字
                MerchantPhoneToast.showShort(failMessage);
            }

            @Override
            public void onSuccess(ContrailDataBean contrailDataBean) {
                mMerchantPhoneDialog.dismiss();
                // A reply whose status is false dismisses the dialog and leaves the map and play
                // buttons unchanged, with no message shown.
                if (contrailDataBean.isStatus()) {
                    mPointList.clear();
                    List<ContrailDataBean.DataBean> list = contrailDataBean.getData();
                    // A null or empty list takes the else branch, which shows a toast and hides
                    // the play buttons, and mSmoothMarker stays as it was.
                    if (list != null && list.size() > 0) {
                        showPlayOption();
                        for (ContrailDataBean.DataBean contrailPointBean : list) {
                            mPointList.add(new LatLng(contrailPointBean.getLat(), contrailPointBean.getLon()));
                        }
                        LatLng latLng = mPointList.get(0);
                        LatLng target = new LatLng(latLng.latitude, latLng.longitude);
                        //设置地图缩放等级及视角
                        CameraPosition position = new CameraPosition(target, 15, 0, 45);
                        // Zoom 15, tilt 0 and bearing 45 around the first point; this view is
                        // applied at once and then replaced by the animated fit to the bounds
                        // below.
                        CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
                        //移动镜头
                        mAMap.moveCamera(update);
                        mAMap.setMaxZoomLevel(16);

                        //显示当前点圆心
                        LatLng targetPoint = mPointList.get(mPointList.size() - 1);
                        // A circle of radius 100 around the last point marks where the track ends;
                        // its fill has alpha 60 of 255, so the map shows through it.
                        mAMap.addCircle(new CircleOptions()
                                .center(targetPoint)
                                .radius(100)
                                .fillColor(Color.argb(60, 1, 1, 1))
                                .strokeColor(mActivity.getResources().getColor(R.color.color_f6f5fa))
                                .strokeWidth(1));
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.color(mActivity.getResources().getColor(R.color.colorPrimary)).width(10);
                        polylineOptions.addAll(mPointList);
                        mAMap.addPolyline(polylineOptions);

                        // The bounds hold every point, whichever way the track heads.
                        LatLngBounds.Builder builder = LatLngBounds.builder();
                        for (LatLng point : mPointList) {
                            builder.include(point);
                        }
                        LatLngBounds bounds = builder.build();
                        // Padding 50 keeps edge points off the screen border; with a single point
                        // the bounds shrink to that point.
                        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                        // Passes mPointList itself, not a copy, so initMoveMarker's
                        // changes also affect what contrailReset replays.
                        initMoveMarker(mPointList);
                    } else {
                        MerchantPhoneToast.showShort(R.string.no_contrail_due_to_vehicle_no_signal);
                        hidePlayOption();
                    }
                } else {
                    mMerchantPhoneDialog.dismiss();
                }
            }
        });
    }

    private void showPlayOption() {
        mLlPlayOption.setVisibility(View.VISIBLE);
    }

    private void hidePlayOption() {
        mLlPlayOption.setVisibility(View.GONE);
    }

    /**
     * 轨迹回放
     *
     * @param points 轨迹坐标点
     */
    private void initMoveMarker(List<LatLng> points) {
        mSmoothMarker = new SmoothMoveMarker(mAMap);
        // 设置滑动的图标
        mSmoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.icon_view_contrail_marker));
        // drivePoint is the track's first point. The pair's first element is an index into points;
        // the entry at that index is overwritten with drivePoint, and replay starts there. For
        // example, an index of 0 replaces entry 0 with itself, and the full track replays.
        LatLng drivePoint = points.get(0);
        Pair<Integer, LatLng> pair =
                SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        // subList is a view backed by points; however many points it holds, the marker covers it
        // in the same total duration of 20, so longer tracks move faster.
        List<LatLng> subList = points.subList(pair.first, points.size());
        // 设置滑动的轨迹坐标点
        mSmoothMarker.setPoints(subList);
        // 设置滑动的总时间
        mSmoothMarker.setTotalDuration(20);
    }


    /**
     * Each lifecycle override calls super and then forwards to the MapView, which the AMap MapView
     * needs in order to pause, resume, save and release its map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }




    /**
     * 接收传递过来的TripUuid
     */
    private void initIntentData() {
        Intent intent = getIntent();
        // Without an intent the id stays null, and the request is sent with no trip id.
        if (intent != null) {
            mTripUuid = intent.getStringExtra("keyTripUuid");
            mViewContrailParam.setTripUuid(mTripUuid);
        }
    }

    @Override
    public void onMapLoaded() {
        // Loading is posted as a message instead of being called directly, so the request starts
        // from handleMessage on the thread the Handler was created on.
        Message message = handler.obtainMessage();
        message.what = AMAP_LOADED;
        handler.sendMessage(message);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AMAP_LOADED) {
                loadContrailData();
            }
        }
    };
}
