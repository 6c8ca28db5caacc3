/*
 * Shows a paged, pull-to-refresh list of device status records, always requested with device type
 * "GARBAGE" and instance status "ALL". initData makes the first request behind a loading dialog. A
 * pull-down reloads page 0 and replaces the rows, and a pull-up asks for the next page and appends
 * it. All three paths go through loadPageData, which builds a JSON request, hands it to the
 * presenter injected in initFragment, and updates mPage and the row list from the callback. The
 * adapter reads that same list, so each update is finished with notifyDataSetChanged.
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
import com.ralvevo.merchantphone.dagger.component.home.DaggerGlorietteAllComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.DeviceStatusAdapter;
import com.ralvevo.merchantphone.view.home.presenter.GlorietteAllPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GlorietteAllFragment extends BaseFragment {

    private PullToRefreshListView mPtrlvGlorietteAllContent;
    /**
     * The ListView inside the pull-to-refresh wrapper; it holds the adapter and the styling set in
     * initView.
     */
    private ListView mRefreshableView;

    private DeviceStatusAdapter mDeviceStatusAdapter;
    /**
     * Shared with the adapter, which reads this very list, so loadPageData changes it in place
     * rather than building a new adapter.
     */
    private List<DeviceStatusBean.DataBean.ContentsBean> mContentsBeanList = new ArrayList<>();

    /**
     * Zero-based page: reset to 0 on first load and pull-down, raised by one on each pull-up.
     */
    private int mPage = 0;//请求页码，从0开始
    /**
     * Page size, device type and status are sent unchanged with every request; only mPage varies
     * between calls.
     */
    private int mSize = 10;//每页返回几条
    private String mDeviceType = "GARBAGE";//设备类型
    private String mInstanceStatus = "ALL";//设备状态

    /**
     * Filled by the Dagger component in initFragment, which has to happen before loadPageData
     * makes its first request.
     */
    @Inject
    GlorietteAllPresenter mGlorietteAllPresenter;

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_gloriette_all, null);
    }

    @Override
    public void initFragment() {
        //注册dagger2
        DaggerGlorietteAllComponent.create().inject(this);
    }

    @Override
    protected void initView(View view) {
        //下拉刷新
        mPtrlvGlorietteAllContent = view.findViewById(R.id.ptrlv_gloriette_all_content);
        // BOTH turns on pulls from both ends; they reach the listener below as load types 1 and 2.
        mPtrlvGlorietteAllContent.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshableView = mPtrlvGlorietteAllContent.getRefreshableView();
        //幕布效果
        mRefreshableView.setDividerHeight(0);
        mRefreshableView.setDivider(null);
        //滚动条
        mRefreshableView.setVerticalScrollBarEnabled(false);//隐藏滚动条

        //刷新监听
        mPtrlvGlorietteAllContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load type 1 clears the list on success and ends the refresh animation.
                loadPageData(1);//下拉刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load type 2 appends the next page without clearing.
                loadPageData(2);//加载更多
            }
        });
    }

    @Override
    protected void initListener() {
        //设置listView适配器
        if (mRefreshableView.getAdapter() == null) {
            // The adapter is built only while the ListView has none, so a repeat call refreshes
            // the existing adapter over the same list instead of replacing it.
            mDeviceStatusAdapter = new DeviceStatusAdapter(mActivity, mContentsBeanList);
            mRefreshableView.setAdapter(mDeviceStatusAdapter);
        } else {
            mDeviceStatusAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // The success callback calls notifyDataSetChanged on mDeviceStatusAdapter, so the adapter
        // must already exist when the response arrives.
        loadPageData(0);//初始加载（联网请求）
    }


    /**
     * 加载页面数据
     */
    private void loadPageData(int loadType) {
        // Load types: 0 is the first load with a dialog, 1 is pull-down, 2 is pull-up.
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
            mPage = 0;
        } else if (loadType == 1) {
            mPage = 0;
        } else {
            // Example: the first load asks for page 0, then two pull-ups ask for pages 1 and 2.
            mPage++;
        }

        // The login token is read again on every load, so a newer saved token is used from the
        // next request on.
        String token = SpUtil.getString("keyLoginToken");
        //将请求参数封装成一个bean对象
        DeviceStatusParam deviceStatusParam = new DeviceStatusParam(mDeviceType, mInstanceStatus, mPage, mSize);
        // The four values travel as one JSON string built from DeviceStatusParam.
        String deviceStatusParamJson = GsonUtil.toJSON(deviceStatusParam);

        //代理
        mGlorietteAllPresenter.loadPageData(CommonApiAddress.URL_GLORIETTE_STATUS_LIST, token, deviceStatusParamJson,
                DeviceStatusBean.class, new CommonApiCallback<DeviceStatusBean>() {
                    @Override
                    public void onFail(String errorMsg) {
                        // The dialog is only shown for loadType 0, so it is only dismissed for that
                        // case.
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        }
                        // Ends the pull indicator on failure, and a failed pull-up steps back so the
                        // next one asks for the same page. The list keeps its previous rows.
                        if (loadType != 0) {
                            mPtrlvGlorietteAllContent.onRefreshComplete();
                        }
                        if (loadType == 2) {
                            mPage--;
                        }

                        MerchantPhoneToast.showShort(errorMsg);
                    }

                    @Override
                    public void onSuccess(DeviceStatusBean deviceStatusBean) {
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        }

                        // A response whose status flag is false is handled like onFail, except
                        // that the toast shows the message carried in the response.
                        if (deviceStatusBean.isStatus()) {
                            if (loadType == 0 || loadType == 1) {
                                // The list is cleared only after a good response has arrived, so a
                                // failed first load or pull-down leaves the old rows on screen.
                                mContentsBeanList.clear();
                            }
                            // Called here for every load type, including the first load, which
                            // never started a pull.
                            mPtrlvGlorietteAllContent.onRefreshComplete();

                            //请求成功
                            List<DeviceStatusBean.DataBean.ContentsBean> contentsBeanList = deviceStatusBean.getData().getContents();
                            // Rows are appended in the order the response gives them; after a
                            // clear, the list holds only page 0.
                            mContentsBeanList.addAll(contentsBeanList);

                            // Redraws the ListView from the updated shared list.
                            mDeviceStatusAdapter.notifyDataSetChanged();
                        } else {
                            //数据请求失败
                            if (loadType != 0) {
                                mPtrlvGlorietteAllContent.onRefreshComplete();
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
