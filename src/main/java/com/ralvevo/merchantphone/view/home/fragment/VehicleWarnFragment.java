/*
 * Shows a pull-to-refresh list of devices filtered by the values CAR and ALERT, fetched ten at a
 * time from the status-list endpoint through the injected presenter. Dagger fills
 * mVehicleWarnPresenter in initFragment, initView maps pull-down to a reload and pull-up to the
 * next page, initListener attaches the adapter over mContentsBeanList, and initData starts the
 * first load. loadPageData handles all three kinds of load: it sets mPage, posts the filter as
 * JSON with the stored login token, and its callback rebuilds or extends the shared list and
 * closes the dialog or the refresh indicator. The adapter must exist before any response arrives,
 * because onSuccess notifies it.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseFragment;
import com.ralvevo.merchantphone.bean.home.DeviceStatusBean;
import com.ralvevo.merchantphone.bean.home.params.DeviceStatusParam;
import com.ralvevo.merchantphone.dagger.component.home.DaggerVehicleWarnComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.DeviceStatusAdapter;
import com.ralvevo.merchantphone.view.home.presenter.VehicleWarnPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VehicleWarnFragment extends BaseFragment {

    /**
     * Filled by the Dagger component in initFragment, and loadPageData calls it, so injection has
     * to happen before the first load.
     */
    @Inject
    VehicleWarnPresenter mVehicleWarnPresenter;

    private PullToRefreshListView mPtrlvVehicleWarnContent;
    private ListView mRefreshableView;

    /**
     * This is the list handed to the adapter; the callbacks change it in place and then call
     * notifyDataSetChanged instead of replacing it.
     */
    private List<DeviceStatusBean.DataBean.ContentsBean> mContentsBeanList = new ArrayList<>();
    private DeviceStatusAdapter mDeviceStatusAdapter;

    // 分页所需字段
    private int mPage = 0;
    /**
     * Page size sent with every request, while mPage is the page index, with 0 used for the first
     * load and for a refresh.
     */
    private int mSize = 10;

    /**
     * Sent with every request in DeviceStatusParam, so this list is always limited to one device
     * type and one status.
     */
    private String mDeviceType = "CAR";
    private String mInstanceStatus = "ALERT";

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_vehicle_warn, null);
    }

    @Override
    public void initFragment() {
        // 依赖注入
        DaggerVehicleWarnComponent.create().inject(this);
    }

    @Override
    protected void initView(View view) {
        mPtrlvVehicleWarnContent = view.findViewById(R.id.ptrlv_vehicle_warn_content);
        // BOTH turns on pull-down and pull-up, which the listener below maps to load types 1 and
        // 2.
        mPtrlvVehicleWarnContent.setMode(PullToRefreshBase.Mode.BOTH);

        mRefreshableView = mPtrlvVehicleWarnContent.getRefreshableView();
        mRefreshableView.setDividerHeight(0);
        mRefreshableView.setDivider(null);
        mRefreshableView.setVerticalScrollBarEnabled(false);

        mPtrlvVehicleWarnContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 获取车辆设备状态数据
                loadPageData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                loadPageData(2);
            }
        });
    }

    @Override
    protected void initListener() {
        // The adapter is set once per list view: a page that comes back into the tab pager gets
        // a new view.
        if (mRefreshableView.getAdapter() == null) {
            mDeviceStatusAdapter = new DeviceStatusAdapter(mActivity, mContentsBeanList);
            mRefreshableView.setAdapter(mDeviceStatusAdapter);
        } else {
            mDeviceStatusAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // 获取车辆设备状态数据
        loadPageData(0);
    }

    // loadType: 0 首次加载, 1 下拉刷新, 其他 上拉加载更多
    private void loadPageData(final int loadType) {
        // 显示加载中布局视图
        if (loadType == 0) {
            // The first load shows the blocking dialog instead of the pull indicator, and both
            // callbacks dismiss it when loadType is 0.
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
            mPage = 0;
        } else {
            // 设置重新加载参数
            if (loadType == 1) {
                mPage = 0;
            } else {
                // A failed or refused request steps the page back, so the next pull-up asks for
                // the same page again; an empty page keeps it advanced.
                mPage++;
            }
        }

        // The token is read on each request, so one saved after this fragment was created is still
        // used.
        String token = SpUtil.getString("keyLoginToken");

        // Built after mPage is adjusted above, so the request carries the new page: the first
        // pull-up after the initial load sends page 1 with size 10.
        DeviceStatusParam deviceStatusParam = new DeviceStatusParam(mDeviceType, mInstanceStatus, mPage, mSize);
        String paramJson = GsonUtil.toJSON(deviceStatusParam);

        mVehicleWarnPresenter.loadPageData(CommonApiAddress.URL_GLORIETTE_STATUS_LIST, token, paramJson,
                DeviceStatusBean.class, new CommonApiCallback<DeviceStatusBean>() {
                    @Override
                    public void onFail(String error) {
                        // On failure with loadType 0 only the dialog is dismissed, because no pull
                        // indicator was shown; the list keeps its current items.
                        if (loadType == 0) {
                            // 取消加载弹窗显示
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            // 下拉刷新完成操作
                            mPtrlvVehicleWarnContent.onRefreshComplete();
                            if (loadType == 2) {
                                // For example, a pull-up that raised mPage from 1 to 2 and then
                                // fails puts it back to 1.
                                mPage--;
                            }
                        }
                        MerchantPhoneToast.showShort(error);
                    }

                    @Override
                    public void onSuccess(DeviceStatusBean deviceStatusBean) {
                        // 取消加载弹窗显示
                        if (loadType == 0) {
                            // On success with loadType 1 or 2 the indicator is closed further down,
                            // whatever the status.
                            mMerchantPhoneDialog.dismiss();
                        }

                        // Success is decided by the server's status flag. A false flag is handled
                        // like a failure but shows the server's message.
                        if (deviceStatusBean.isStatus()) {
                            // 获得服务端的分页集合数据
                            DeviceStatusBean.DataBean data = deviceStatusBean.getData();
                            List<DeviceStatusBean.DataBean.ContentsBean> contents = data.getContents();

                            // Load types 0 and 1 replace the list by clearing it before addAll, so
                            // ten old items plus ten new ones leave just the ten new ones.
                            if (loadType == 0) {
                                // 第一次加载数据完成
                                mPage = 0;
                                mContentsBeanList.clear();
                            } else if (loadType == 1) {
                                // 刷新加载数据完成
                                mPage = 0;
                                mContentsBeanList.clear();
                                mPtrlvVehicleWarnContent.onRefreshComplete();
                            } else {
                                // 上拉加载更多数据
                                mPtrlvVehicleWarnContent.onRefreshComplete();

                                // An empty page only shows the no-more-data toast; the list stays
                                // as it is.
                                if (contents.size() <= 0) {
                                    MerchantPhoneToast.showShort(R.string.no_more_data);
                                }
                            }

                            // 添加分页数据
                            mContentsBeanList.addAll(contents);
                            // Relies on mDeviceStatusAdapter having been created in initListener
                            // before this response arrives.
                            mDeviceStatusAdapter.notifyDataSetChanged();
                        } else {
                            // When loadType is 0 the dialog was already dismissed above, so only
                            // the pull indicator needs closing here.
                            if (loadType != 0) {
                                mPtrlvVehicleWarnContent.onRefreshComplete();
                            }
                            if (loadType == 2) {
                                mPage--;
                            }
                            MerchantPhoneToast.showShort(deviceStatusBean.getMessage());
                        }
                    }
                });
    }
}
