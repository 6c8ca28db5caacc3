/*
 * Shows a paged list of "CAR" devices whose status is "ONLINE", and pull gestures reload the list
 * or extend it. The presenter is injected in initFragment, and initView wires the pull-to-refresh
 * list to loadPageData. initListener puts an adapter over mContentsBeanList, and initData starts
 * the first load. loadPageData sets mPage, sends a JSON request, and in its callback clears or
 * extends mContentsBeanList before ending the dialog or the pull spinner. mPage and
 * mContentsBeanList are the state shared between the gestures and these callbacks.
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
import com.ralvevo.merchantphone.dagger.component.home.DaggerVehicleOnlineComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.DeviceStatusAdapter;
import com.ralvevo.merchantphone.view.home.presenter.VehicleOnlinePresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VehicleOnlineFragment extends BaseFragment {
    @Inject
    VehicleOnlinePresenter mVehicleOnlinePresenter;

    private PullToRefreshListView mPtrlvVehicleOnlineContent;
    private ListView mRefreshableView;

    private DeviceStatusAdapter mDeviceStatusAdapter;
    /**
     * The list is only cleared and appended, never reassigned, so the instance handed to the
     * adapter in initListener stays the one the callbacks fill.
     */
    private List<DeviceStatusBean.DataBean.ContentsBean> mContentsBeanList = new ArrayList<>();

    /**
     * mPage is the page index sent with each request, starting at 0, and mSize is the number of
     * rows asked for per page; after the first load and two successful pull-ups, mPage is 2.
     */
    private int mPage = 0, mSize = 10;
    /**
     * These two values are fixed filters sent in every DeviceStatusParam; the sibling fragments
     * send the same device type with OFFLINE or REPAIR.
     */
    private String mDeviceType = "CAR";
    private String mInstanceStatus = "ONLINE";

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_vehicle_online, null);
    }

    @Override
    public void initFragment() {
        // Fills mVehicleOnlinePresenter; loadPageData dereferences the presenter, so this must run
        // before initData.
        DaggerVehicleOnlineComponent.create().inject(this);
    }

    @Override
    protected void initView(View view) {
        mPtrlvVehicleOnlineContent = view.findViewById(R.id.ptrlv_vehicle_online_content);
        // BOTH allows a pull down at the top and a pull up at the bottom, which reach the two
        // callbacks of the OnRefreshListener2 below.
        mPtrlvVehicleOnlineContent.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshableView = mPtrlvVehicleOnlineContent.getRefreshableView();
        // Zero height and a null divider remove the separator lines between rows.
        mRefreshableView.setDividerHeight(0);
        mRefreshableView.setDivider(null);
        mRefreshableView.setVerticalScrollBarEnabled(false);

        mPtrlvVehicleOnlineContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 0 and replaces the rows.
                loadPageData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page and appends its rows.
                loadPageData(2);
            }
        });
    }

    @Override
    protected void initListener() {
        // The adapter is set once per list view: a page that comes back into the tab pager gets
        // a new view.
        if (mRefreshableView.getAdapter() == null) {
            // Needs mRefreshableView from initView, and must run before any success callback,
            // because that callback calls notifyDataSetChanged on this adapter.
            mDeviceStatusAdapter = new DeviceStatusAdapter(mActivity, mContentsBeanList);
            mRefreshableView.setAdapter(mDeviceStatusAdapter);
        } else {
            mDeviceStatusAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        loadPageData(0);
    }

    // loadType: 0 = initial load, 1 = pull down refresh, 2 = pull up load more
    private void loadPageData(final int loadType) {
        if (loadType == 0) {
            // Only the initial load uses the dialog; pulls already show the list's header or
            // footer spinner.
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
            mPage = 0;
        } else if (loadType == 1) {
            mPage = 0;
        } else {
            // Pull-up advances the page before the request; a failed or refused request steps it
            // back, so the next pull-up asks for the same page again.
            mPage++;
        }
        // The token is read again on every load, so a token stored after login is used by later
        // pulls.
        String loginToken = SpUtil.getString("keyLoginToken");
        // Example: the first pull-up after the initial load sends CAR, ONLINE, page 1, size 10.
        DeviceStatusParam deviceStatusParam = new DeviceStatusParam(mDeviceType, mInstanceStatus, mPage, mSize);
        String json = GsonUtil.toJSON(deviceStatusParam);
        // DeviceStatusBean.class tells the presenter what type to parse the reply into. loadType
        // is final, so each callback still knows which gesture started the request.
        mVehicleOnlinePresenter.loadPageData(CommonApiAddress.URL_GLORIETTE_STATUS_LIST, loginToken, json, DeviceStatusBean.class,
                new CommonApiCallback<DeviceStatusBean>() {
                    @Override
                    public void onFail(String errorMsg) {
                        // Each failure path ends the indicator this load started: the dialog for
                        // the initial load, the spinner for pulls.
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            mPtrlvVehicleOnlineContent.onRefreshComplete();
                            if (loadType == 2) {
                                // Undoes the increment made before the request; for example, a
                                // failed request for page 2 leaves mPage at 1.
                                mPage--;
                            }
                        }
                        MerchantPhoneToast.showShort(errorMsg);
                    }

                    @Override
                    public void onSuccess(DeviceStatusBean deviceStatusBean) {
                        if (loadType == 0) {
                            // Dismissed before the status check, so the dialog closes for replies
                            // with a true or false flag alike.
                            mMerchantPhoneDialog.dismiss();
                        }
                        // A false status flag is handled like a failure, and the reply's message
                        // is shown.
                        if (deviceStatusBean.isStatus()) {
                            List<DeviceStatusBean.DataBean.ContentsBean> contents = deviceStatusBean.getData().getContents();
                            if (loadType == 0) {
                                // Repeats the reset made before the request, keeping page 0 in
                                // step with the list cleared next.
                                mPage = 0;
                                mContentsBeanList.clear();
                            } else if (loadType == 1) {
                                mPage = 0;
                                mContentsBeanList.clear();
                                mPtrlvVehicleOnlineContent.onRefreshComplete();
                            } else {
                                mPtrlvVehicleOnlineContent.onRefreshComplete();
                                // An empty page only shows the toast; mPage keeps its advanced
                                // value.
                                if (contents.size() <= 0) {
                                    MerchantPhoneToast.showShort(R.string.no_more_data);
                                }
                            }
                            // Rows are appended for all three load types; on a reload the list was
                            // just cleared, so it holds only page 0.
                            mContentsBeanList.addAll(contents);
                            // Redraws the rows after the list was cleared or appended.
                            mDeviceStatusAdapter.notifyDataSetChanged();
                        } else {
                            if (loadType != 0) {
                                // The initial load has no spinner to stop; its dialog was already
                                // dismissed above.
                                mPtrlvVehicleOnlineContent.onRefreshComplete();
                            }
                            if (loadType == 2) {
                                // Same step-back as in onFail, so a pull-up answered with a false
                                // flag retries the same page.
                                mPage--;
                            }
                            MerchantPhoneToast.showShort(deviceStatusBean.getMessage());
                        }
                    }
                });
    }
}
