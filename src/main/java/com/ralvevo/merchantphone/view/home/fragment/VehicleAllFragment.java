/*
 * Lists all vehicles (device type CAR, status ALL) page by page from the same device-status
 * endpoint the gloriette lists use. Pull-down reloads from page 0 and pull-up fetches the next
 * page. initFragment injects the presenter, initView wires the pull list, initListener binds the
 * adapter to mContentsBeanList, and initData runs the first load. loadPageData sets the page
 * counter and posts a JSON DeviceStatusParam with the saved token. Its callback replaces or
 * extends the shared row list, rolls the counter back on a failed or refused pull-up, and reports
 * an empty pull-up page.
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
import com.ralvevo.merchantphone.dagger.component.home.DaggerVehicleAllComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.DeviceStatusAdapter;
import com.ralvevo.merchantphone.view.home.presenter.VehicleAllPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VehicleAllFragment extends BaseFragment {

    /**
     * Set by initFragment through the Dagger component; it must be in place before initData, since
     * loadPageData calls it.
     */
    @Inject
    VehicleAllPresenter mVehicleAllPresenter;

    /**
     * The adapter is built on this very list, so rows are cleared and added in place and followed
     * by notifyDataSetChanged.
     */
    private List<DeviceStatusBean.DataBean.ContentsBean> mContentsBeanList = new ArrayList<>();
    /**
     * Zero-based page shared by every load: reset to 0 on first load and pull-down, and raised by
     * one per pull-up.
     */
    private int mPage = 0;
    private int mSize = 10;
    /**
     * Filters sent in every request; this fragment asks for CAR devices in ALL statuses.
     */
    private String mDeviceType = "CAR";
    private String mInstanceStatus = "ALL";

    private PullToRefreshListView mPtrlvVehicleAllContent;
    private ListView mRefreshableView;
    private DeviceStatusAdapter mDeviceStatusAdapter;

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_vehicle_all, null);
    }

    @Override
    public void initFragment() {
        // Builds a new component on each call and sets mVehicleAllPresenter from it.
        DaggerVehicleAllComponent.create()
                .inject(this);
    }

    @Override
    protected void initView(View view) {

        mPtrlvVehicleAllContent = view.findViewById(R.id.ptrlv_vehicle_all_content);
        // BOTH lets either pull direction start a load; with a single mode one of the listener
        // methods would never fire.
        mPtrlvVehicleAllContent.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshableView = mPtrlvVehicleAllContent.getRefreshableView();
        // Zero height together with a null divider removes the lines between rows.
        mRefreshableView.setDividerHeight(0);
        mRefreshableView.setDivider(null);
        mRefreshableView.setVerticalScrollBarEnabled(false);

        // OnRefreshListener2 reports each direction separately, giving loadType 1 for pull-down
        // and 2 for pull-up.
        mPtrlvVehicleAllContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPageData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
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
            // A reused view keeps its adapter, so notifying redraws it from the rows already in
            // mContentsBeanList.
            mDeviceStatusAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initData() {
        // First load shows the dialog and asks for page 0.
        loadPageData(0);
    }

    // loadType: 0 = first load, 1 = pull down to refresh, 2 = pull up to load more
    private void loadPageData(int loadType) {

        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
            mPage = 0;
        } else if (loadType == 1) {
            // Pull-down also restarts at page 0, but leaves the old rows in place until a
            // successful response clears them.
            mPage = 0;
        } else {
            // A failed or refused request steps the page back, so the next pull-up asks for the
            // same page again; an empty page keeps it advanced.
            mPage++;
        }

        String token = SpUtil.getString("keyLoginToken");
        // Built after mPage is set: a second pull-up after a first load sends page 2 with size 10.
        DeviceStatusParam deviceStatusParam = new DeviceStatusParam(mDeviceType, mInstanceStatus, mPage, mSize);
        String requestJson = GsonUtil.toJSON(deviceStatusParam);

        // Uses the same endpoint as the gloriette fragments; only the device type and status in
        // the body differ.
        mVehicleAllPresenter.loadPageData(CommonApiAddress.URL_GLORIETTE_STATUS_LIST
                , token, requestJson, DeviceStatusBean.class, new CommonApiCallback<DeviceStatusBean>() {
                    @Override
                    public void onFail(String message) {
                        // The dialog is shown only for the first load, and the pull indicator only
                        // runs for pulls, so each branch ends just its own one.
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            mPtrlvVehicleAllContent.onRefreshComplete();
                            if (loadType == 2) {
                                // A failed pull-up for page 2 sets mPage back to 1, so the next
                                // pull-up asks for page 2 again.
                                mPage--;
                            }
                        }

                        MerchantPhoneToast.showShort(message);
                    }

                    @Override
                    public void onSuccess(DeviceStatusBean bean) {
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        }

                        // isStatus false means the server answered but refused; the rows are left
                        // unchanged.
                        if (bean.isStatus()) {
                            List<DeviceStatusBean.DataBean.ContentsBean> contents = bean.getData().getContents();

                            if (loadType == 0) {
                                // mPage is already 0 from loadPageData; resetting it here changes
                                // nothing for these two cases.
                                mPage = 0;
                                mContentsBeanList.clear();
                            } else if (loadType == 1) {
                                mPage = 0;
                                mContentsBeanList.clear();
                                mPtrlvVehicleAllContent.onRefreshComplete();
                            } else {
                                mPtrlvVehicleAllContent.onRefreshComplete();

                                // Only pull-up reports an empty page. The list keeps its rows and
                                // mPage stays raised, so the next pull-up asks for the following
                                // page.
                                if (contents.size() <= 0) {
                                    MerchantPhoneToast.showShort(R.string.no_more_data);
                                }
                            }

                            // Appends after the existing rows for pull-up, or fills the
                            // just-cleared list for first load and pull-down.
                            mContentsBeanList.addAll(contents);
                            mDeviceStatusAdapter.notifyDataSetChanged();
                        } else {
                            if (loadType != 0) {
                                mPtrlvVehicleAllContent.onRefreshComplete();
                            }
                            if (loadType == 2) {
                                // A refused pull-up rolls the page back exactly as a failed one
                                // does, so the same page is requested next time.
                                mPage--;
                            }
                            MerchantPhoneToast.showShort(bean.getMessage());
                        }

                    }
                });
    }
}
