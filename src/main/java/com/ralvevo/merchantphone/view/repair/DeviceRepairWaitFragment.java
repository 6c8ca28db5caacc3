/*
 * Shows the repair orders fetched with order filter "TBCBE" in a pull-to-refresh list that loads
 * ten at a time. The fragment keeps one mutable request parameter and one list that the adapter
 * reads. onResume, pull-down and pull-up each change the page in that parameter and call loadData,
 * which posts it through the injected presenter and merges the reply into the list. Tapping an
 * order maps its status string to a code, then either opens the detail screen through the
 * presenter or shows a toast. initFragment must inject the presenter, and initListener must create
 * the adapter, before onResume loads data.
 */
package com.ralvevo.merchantphone.view.repair;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseFragment;
import com.ralvevo.merchantphone.bean.repair.LoadRepairProgressBean;
import com.ralvevo.merchantphone.bean.repair.params.LoadRepairProgressParam;
import com.ralvevo.merchantphone.dagger.component.repair.DaggerDeviceRepairWaitComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.repair.adapter.RepairProgressAdapter;
import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairWaitPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 维修 待确认
 */
public class DeviceRepairWaitFragment extends BaseFragment {

    private PullToRefreshListView mPtrlvDeviceRepairWait;
    /**
     * Backing list shared by reference with the adapter. It is only cleared or appended to and
     * never replaced, so calling notifyDataSetChanged after each change is enough.
     */
    private List<LoadRepairProgressBean.DataBean.ContentsBean> mContentsBeanList = new ArrayList<>();
    private RepairProgressAdapter mRepairProgressAdapter;
    private int mPage = 0;
    private int mSize = 10;
    private String mOrderEnum = "TBCBE";
    /**
     * Single request object reused by every load; its page field is the pagination cursor. It is
     * built from mPage, mSize and mOrderEnum at construction, and because ints are passed by
     * value, later writes to mPage cannot reach it.
     */
    private LoadRepairProgressParam mLoadRepairProgressParam = new LoadRepairProgressParam(mPage, mSize, mOrderEnum);

    @Inject
    DeviceRepairWaitPresenter mDeviceRepairWaitPresenter;

    @Override
    protected void initData() {

    }

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_device_repair_wait, null);
    }

    @Override
    public void initFragment() {
        DaggerDeviceRepairWaitComponent.create().inject(this);
    }

    @Override
    protected void initView(View view) {
        mPtrlvDeviceRepairWait = view.findViewById(R.id.ptrlv_device_repair_wait);
        mPtrlvDeviceRepairWait.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initListener() {
        // The adapter and click listener are set up only while the list view has no adapter, so a
        // repeat call does not stack a second adapter or listener.
        if (mPtrlvDeviceRepairWait.getRefreshableView().getAdapter() == null) {
            mRepairProgressAdapter = new RepairProgressAdapter(mActivity, mContentsBeanList);
            ListView listView = mPtrlvDeviceRepairWait.getRefreshableView();
            listView.setDividerHeight(0);
            listView.setDivider(null);
            listView.setVerticalScrollBarEnabled(false);
            listView.setAdapter(mRepairProgressAdapter);
            //点击条目：按订单状态进入详情或提示
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // Click positions run one row ahead of the data, so position 1 reads element 0 of
                // the backing list.
                LoadRepairProgressBean.DataBean.ContentsBean contentsBean = mContentsBeanList.get(position - 1);
                String orderStatus = contentsBean.getOrderStatus();

                int orderStatusCode = -1;

                // A status outside the five listed strings leaves the code at -1, which matches no
                // case below, so the tap does nothing.
                switch (orderStatus) {
                    case "UIED":
                        orderStatusCode = 0;
                        break;
                    case "BACK":
                        orderStatusCode = 1;
                        break;
                    case "TBCBE":
                        orderStatusCode = 2;
                        break;
                    case "WORK":
                        orderStatusCode = 3;
                        break;
                    case "CMPT":
                        orderStatusCode = 4;
                        break;
                }
                switch (orderStatusCode) {
                    // Codes 0 and 1 open the detail screen for that order's uuid; codes 2 to 4
                    // only show a status toast.
                    case 0:
                    case 1:
                        String orderUuid = contentsBean.getUuid();
                        mDeviceRepairWaitPresenter.enterRepairProgressDetail(mActivity, orderUuid);
                        break;
                    case 2:
                        MerchantPhoneToast.showShort(R.string.repair_order_wait_confirm);
                        break;
                    case 3:
                        MerchantPhoneToast.showShort(R.string.repair_order_executing);
                        break;
                    case 4:
                        MerchantPhoneToast.showShort(R.string.repair_order_finished);
                        break;
                }
            });
        } else {
            // Reached only when initListener runs again on the same list view; the adapter
            // still holds the same list object, so a refresh is enough.
            mRepairProgressAdapter.notifyDataSetChanged();
        }

        //刷新
        mPtrlvDeviceRepairWait.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The old rows are dropped before the request, so the list stays empty while page
                // 0 loads.
                mContentsBeanList.clear();
                mRepairProgressAdapter.notifyDataSetChanged();
                //下拉刷新 page=0
                mLoadRepairProgressParam.setPage(0);
                loadData(mLoadRepairProgressParam, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多：在原来的page基础上++
                mLoadRepairProgressParam.setPage(mLoadRepairProgressParam.getPage() + 1);
                loadData(mLoadRepairProgressParam, 2);
            }
        });


    }

    /**
     * 进入fragment
     */
    @Override
    public void onResume() {
        super.onResume();

        mPage = 0;
        // Each return to the fragment restarts from page 0 with an empty list, using loadType 0
        // and its blocking loading dialog.
        mLoadRepairProgressParam.setPage(0);
        mContentsBeanList.clear();
        mRepairProgressAdapter.notifyDataSetChanged();
        loadData(mLoadRepairProgressParam, 0);
    }

    // loadType: 0 首次加载, 1 下拉刷新, 2 上拉加载更多
    private void loadData(LoadRepairProgressParam loadRepairProgressParam, final int loadType) {
        // Only the first load uses the dialog. Pull-down and pull-up rely on the list's own
        // refresh indicator, which the callbacks end with onRefreshComplete.
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
        }

        // The login token saved under keyLoginToken, together with the parameter serialized with
        // its current page, goes with the endpoint to the presenter, which reports back through
        // the callback.
        String token = SpUtil.getString("keyLoginToken");
        String json = GsonUtil.toJSON(loadRepairProgressParam);


        mDeviceRepairWaitPresenter.loadDeviceRepairWaitProgress(CommonApiAddress.URL_VEHICLE_REPAIR_PROGRESS, token, json, LoadRepairProgressBean.class, new CommonApiCallback<LoadRepairProgressBean>() {
            @Override
            public void onFail(String errorMessage) {
                if (loadType == 0) {
                    mMerchantPhoneDialog.dismiss();
                } else {
                    mPtrlvDeviceRepairWait.onRefreshComplete();
                    // a failed pull-up asks for the same page next time
                    if (loadType == 2) {
                        // Example: a pull-up moved the page from 0 to 1 and failed, so it goes
                        // back to 0 and the next pull-up requests 1 again.
                        mLoadRepairProgressParam.setPage(mLoadRepairProgressParam.getPage() - 1);
                    }
                }
                MerchantPhoneToast.showShort(errorMessage);
            }

            @Override
            public void onSuccess(LoadRepairProgressBean loadRepairProgressBean) {
                if (loadType == 0) {
                    mMerchantPhoneDialog.dismiss();
                } else {
                    mPtrlvDeviceRepairWait.onRefreshComplete();
                }
                // When isStatus is false the server's message is shown and the list is left as it
                // is.
                if (loadRepairProgressBean.isStatus()) {
                    if (loadType == 1) {
                        // Pull-down clears once more here so that page 0 replaces whatever the
                        // list holds when the reply arrives.
                        mContentsBeanList.clear();
                        mRepairProgressAdapter.notifyDataSetChanged();
                    }
                    List<LoadRepairProgressBean.DataBean.ContentsBean> contents = loadRepairProgressBean.getData().getContents();
                    // An empty page adds nothing. The toast tells an empty first page (loadType 0
                    // or 1) apart from running out of pages on pull-up.
                    if (contents.size() > 0) {
                        mContentsBeanList.addAll(contents);
                        mRepairProgressAdapter.notifyDataSetChanged();
                    } else {
                        if (loadType == 1) {
                            MerchantPhoneToast.showShort(R.string.no_finished_message);
                        } else if (loadType == 0) {
                            MerchantPhoneToast.showShort(R.string.no_finished_message);
                        } else {
                            MerchantPhoneToast.showShort(R.string.no_more_data);
                        }
                    }
                } else {
                    MerchantPhoneToast.showShort(loadRepairProgressBean.getMessage());
                    if (loadType == 2) {
                        // This is the same rollback as in onFail, so a rejected pull-up retries
                        // the same page.
                        mLoadRepairProgressParam.setPage(mLoadRepairProgressParam.getPage() - 1);
                    }
                }
            }
        });
    }
}
