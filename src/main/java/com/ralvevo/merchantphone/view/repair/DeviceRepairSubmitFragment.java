/*
 * Lists repair orders requested with the UIED order filter in a pull-to-refresh list, ten orders
 * per page. onResume reloads page 0 behind a loading dialog, pull-down reloads page 0 and pull-up
 * asks for the following page; every load goes through loadData, whose int type (0, 1 or 2) picks
 * what to close afterwards and which empty-result toast to show. The row list, its adapter and a
 * single LoadRepairProgressParam are fields that the listeners and network callbacks all change in
 * place. A row tap turns the order's status string into a case: UIED and BACK open the detail page
 * via the presenter, and the remaining known statuses show a toast.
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
import com.ralvevo.merchantphone.dagger.component.repair.DaggerDeviceRepairSubmitComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.repair.adapter.RepairProgressAdapter;
import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairSubmitPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeviceRepairSubmitFragment extends BaseFragment {

    // Repair order status codes returned by the server
    private static final String UIED = "UIED";
    private static final String BACK = "BACK";
    private static final String TBCBE = "TBCBE";
    private static final String WORK = "WORK";
    private static final String CMPT = "CMPT";
    
    @Inject
    DeviceRepairSubmitPresenter mDeviceRepairSubmitPresenter;
    private PullToRefreshListView mPtrlvDeviceRepairSubmit;
    private List<LoadRepairProgressBean.DataBean.ContentsBean> mContentsBeanList = new ArrayList<>();

    /**
     * Used only to build the param below and reset in onResume; the live page number is kept in
     * mLoadRepairProgressParam.
     */
    private int mPage = 0;
    /**
     * Page size of 10, included in every request.
     */
    private int mSize = 10;
    /**
     * Copied into the param at construction, so a later change to this field would not reach the
     * requests.
     */
    private String mOrderEnum = UIED;

    /**
     * One shared param object; the refresh listeners, onResume and a failed pull-up mutate its
     * page in place, so every request reads the latest page.
     */
    private LoadRepairProgressParam mLoadRepairProgressParam = new LoadRepairProgressParam(mPage, mSize, mOrderEnum);
    private RepairProgressAdapter mRepairProgressAdapter;

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_device_repair_submit, null);
    }

    @Override
    public void initFragment() {
        // Injects mDeviceRepairSubmitPresenter, which loadData and the row click handler both
        // call, so this has to come first.
        DaggerDeviceRepairSubmitComponent.create().inject(this);
    }

    @Override
    protected void initView(View view) {
        mPtrlvDeviceRepairSubmit = view.findViewById(R.id.ptrlv_device_repair_submit);
        // BOTH turns on pull-down and pull-up, delivered to onPullDownToRefresh and
        // onPullUpToRefresh below.
        mPtrlvDeviceRepairSubmit.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initListener() {
        // initListener runs again on the same instance when its page comes back with a new view;
        // the adapter and click listener are set up once per list view.
        if(mPtrlvDeviceRepairSubmit.getRefreshableView().getAdapter() == null) {
            // mContentsBeanList goes to the adapter here and is never reassigned afterwards; each
            // change is made in place and followed by notifyDataSetChanged.
            mRepairProgressAdapter = new RepairProgressAdapter(mActivity, mContentsBeanList);
            ListView listView = mPtrlvDeviceRepairSubmit.getRefreshableView();
            listView.setDividerHeight(0);
            listView.setDivider(null);
            listView.setVerticalScrollBarEnabled(false);
            listView.setAdapter(mRepairProgressAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position counts the pull-to-refresh header row
                    LoadRepairProgressBean.DataBean.ContentsBean contentsBean = mContentsBeanList.get(position - 1);
                    String orderStatus = contentsBean.getOrderStatus();
                    // A status matching none of the five codes keeps type at -1, which no case of
                    // the second switch handles, so nothing happens.
                    int type = -1;
                    switch(orderStatus) {
                        case UIED:
                            type = 0;
                            break;
                        case BACK:
                            type = 1;
                            break;
                        case TBCBE:
                            type = 2;
                            break;
                        case WORK:
                            type = 3;
                            break;
                        case CMPT:
                            type = 4;
                            break;
                    }
                    switch (type) {
                        case 0:
                        case 1:
                            // Only UIED and BACK orders reach the detail page, identified by the
                            // order's uuid.
                            String uuid = contentsBean.getUuid();
                            mDeviceRepairSubmitPresenter.enterRepairProgressDetail(mActivity, uuid);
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
                }
            });
        }else{
            // This list view already carries the adapter, so it is just redrawn from the current
            // list.
            mRepairProgressAdapter.notifyDataSetChanged();
        }
        // Set each time this runs; the new listener replaces the old one.
        mPtrlvDeviceRepairSubmit.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied immediately, before the reply, and the page reset to 0; type
                // 1 makes loadData end the refresh header instead of closing a dialog.
                mContentsBeanList.clear();
                mRepairProgressAdapter.notifyDataSetChanged();
                mLoadRepairProgressParam.setPage(0);
                loadData(mLoadRepairProgressParam, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page advances before the request; loadData steps it back when the pull-up fails,
                // so the next try asks for the same page.
                mLoadRepairProgressParam.setPage(mLoadRepairProgressParam.getPage() + 1);
                loadData(mLoadRepairProgressParam, 2);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume begins again at page 0 with an empty list and a dialog-backed load (type 0);
        // the adapter used here comes from initListener, which must already have run.
        mPage = 0;
        mLoadRepairProgressParam.setPage(mPage);
        mContentsBeanList.clear();
        mRepairProgressAdapter.notifyDataSetChanged();
        loadData(mLoadRepairProgressParam, 0);
    }


    /**
     * type 0 is the resume load with a loading dialog, 1 a pull-down refresh, 2 a pull-up for the
     * next page. The param is turned into JSON at call time, so the page it holds then is the page
     * requested.
     */
    private void loadData(LoadRepairProgressParam loadRepairProgressParam, int type) {
        if(type == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
        }

        String token = SpUtil.getString("keyLoginToken");
        String json = GsonUtil.toJSON(loadRepairProgressParam);
        mDeviceRepairSubmitPresenter.loadDeviceRepairSubmitProgress(CommonApiAddress.URL_VEHICLE_REPAIR_PROGRESS, token, json, LoadRepairProgressBean.class, new CommonApiCallback<LoadRepairProgressBean>() {
            @Override
            public void onFail(String message) {
                // Closes what this type opened: the dialog for 0, the refresh header for 1 and 2.
                if(type == 0) {
                    mMerchantPhoneDialog.dismiss();
                }else{
                    mPtrlvDeviceRepairSubmit.onRefreshComplete();
                    // a failed pull-up asks for the same page next time
                    if(type == 2) {
                        // Example: page 2 is shown, pull-up sets 3, the request fails, and the
                        // page returns to 2.
                        mLoadRepairProgressParam.setPage(mLoadRepairProgressParam.getPage() - 1);
                    }
                }
                MerchantPhoneToast.showShort(message);
            }

            @Override
            public void onSuccess(LoadRepairProgressBean loadRepairProgressBean) {
                if(type == 0) {
                    mMerchantPhoneDialog.dismiss();
                }else{
                    mPtrlvDeviceRepairSubmit.onRefreshComplete();
                }
                // A false status means the server rejected the request; its message is shown and a
                // pull-up's page is stepped back, as in onFail.
                if(loadRepairProgressBean.isStatus()) {
                    if(type == 1) {
                        // Clearing on success as well means this page replaces the list's contents
                        // at reply time rather than being added after them.
                        mContentsBeanList.clear();
                        mRepairProgressAdapter.notifyDataSetChanged();
                    }
                    LoadRepairProgressBean.DataBean data = loadRepairProgressBean.getData();
                    List<LoadRepairProgressBean.DataBean.ContentsBean> contentsBeanList = data.getContents();
                    // Non-empty results are appended; empty results keep both the list and the
                    // page number, even after a pull-up, and only show a toast.
                    if(contentsBeanList.size() > 0) {
                        mContentsBeanList.addAll(contentsBeanList);
                        mRepairProgressAdapter.notifyDataSetChanged();
                    }else{
                        // Empty results on a first load (type 1 or 0) show the no-finished
                        // message, and on a pull-up (type 2) the no-more-data message.
                        if(type == 1) {
                            MerchantPhoneToast.showShort(R.string.no_finished_message);
                        }else if(type == 0){
                            MerchantPhoneToast.showShort(R.string.no_finished_message);
                        }else{
                            MerchantPhoneToast.showShort(R.string.no_more_data);
                        }
                    }
                }else{
                    MerchantPhoneToast.showShort(loadRepairProgressBean.getMessage());
                    if(type == 2) {
                        mLoadRepairProgressParam.setPage(mLoadRepairProgressParam.getPage() - 1);
                    }
                }
            }
        });
    }

    /**
     * Intentionally empty; loading starts in onResume.
     */
    @Override
    protected void initData() {

    }
}
