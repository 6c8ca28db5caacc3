/*
 * Shows repair orders page by page in a pull-to-refresh list and reacts to a tap according to the
 * order's status. The injected presenter sends every request. One parameter object holds the page
 * number and is changed in place, and one list of orders is shared with the adapter, so rows
 * change only when that list is edited and notifyDataSetChanged is called. onResume starts again
 * at page 0 behind a loading dialog, pulling down reloads page 0, and pulling up asks for the next
 * page and appends it. loadData's callbacks end whichever loading indicator is showing and undo a
 * failed pull-up's page step.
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
import com.ralvevo.merchantphone.dagger.component.repair.DaggerDeviceRepairAllComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.repair.adapter.RepairProgressAdapter;
import com.ralvevo.merchantphone.view.repair.presenter.DeviceRepairAllPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeviceRepairAllFragment extends BaseFragment {
    @Inject
    DeviceRepairAllPresenter mDeviceRepairAllPresenter;
    private PullToRefreshListView mPtrlvDeviceRepairAll;
    private RepairProgressAdapter mRepairProgressAdapter;
    /**
     * Backs the adapter; every clear or addAll on it is followed by notifyDataSetChanged so the
     * rows match.
     */
    private List<LoadRepairProgressBean.DataBean.ContentsBean> mContentsBeanList = new ArrayList<>();
    private int mPage = 0;
    private int mSize = 10;
    private String mOrderEnum = null;
    /**
     * Built once with page 0, size 10 and a null order status, then reused by every request; its
     * page field is the paging cursor, for example 2 after onResume and two successful pull-ups.
     */
    private LoadRepairProgressParam mLoadRepairProgressParam = new LoadRepairProgressParam(mPage, mSize, mOrderEnum);
    /**
     * Status codes matched in the item click handler; a status outside these five leads to no
     * action.
     */
    private static final String UIED = "UIED";
    private static final String BACK = "BACK";
    private static final String TBCBE = "TBCBE";
    private static final String WORK = "WORK";
    private static final String CMPT = "CMPT";

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_device_repair_all, null);
    }

    @Override
    public void initFragment() {
        // Fills mDeviceRepairAllPresenter, which loadData calls through, so this has to run before
        // the first load.
        DaggerDeviceRepairAllComponent.create().inject(this);
    }

    @Override
    protected void initView(View view) {
        mPtrlvDeviceRepairAll = view.findViewById(R.id.ptrlv_device_repair_all);
        // BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh below.
        mPtrlvDeviceRepairAll.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The adapter and click listener are set up once per list view: a page that comes back
        // into the tab pager gets a new view.
        if (mPtrlvDeviceRepairAll.getRefreshableView().getAdapter() == null) {
            // The adapter is given mContentsBeanList, the same list that loadData fills.
            mRepairProgressAdapter = new RepairProgressAdapter(mActivity, mContentsBeanList);
            ListView refreshableView = mPtrlvDeviceRepairAll.getRefreshableView();
            refreshableView.setDividerHeight(0);
            refreshableView.setDivider(null);
            refreshableView.setVerticalScrollBarEnabled(false); // 去掉滚动条
            refreshableView.setAdapter(mRepairProgressAdapter);
            refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LoadRepairProgressBean.DataBean.ContentsBean bean = mContentsBeanList.get(position - 1); // 因为头部添加了一条数据
                    // Stays -1 for any status not listed, so the second switch matches no case and
                    // the tap does nothing.
                    int type = -1;
                    switch (bean.getOrderStatus()) { // 根据不同的订单状态进行处理
                        case UIED: // 创建订单待确定
                            type = 0;
                            break;
                        case BACK: // 订单已退回
                            type = 1;
                            break;
                        case TBCBE: // 订单待确认
                            type = 2;
                            break;
                        case WORK: // 订单执行中
                            type = 3;
                            break;
                        case CMPT: // 订单已完成
                            type = 4;
                            break;
                    }

                    // Only UIED and BACK orders open the progress detail, keyed by the order uuid;
                    // TBCBE, WORK and CMPT only show a toast.
                    switch (type) {
                        case 0:
                        case 1:
                            String uuid = bean.getUuid();
                            mDeviceRepairAllPresenter.enterRepairProgressDetail(mActivity, uuid);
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
        } else {
            // The list view already has this adapter, so only the rows are redrawn from the
            // current list.
            mRepairProgressAdapter.notifyDataSetChanged();
        }

        // 设置下拉刷新和上拉加载的监听
        mPtrlvDeviceRepairAll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mContentsBeanList.clear(); // 需要在每次刷新时，将数据进行清理，这样才能实现在刷新时，之前的数据就不会显示
                mRepairProgressAdapter.notifyDataSetChanged();
                // A refresh always starts again at the first page, whatever page pull-ups had
                // reached.
                mLoadRepairProgressParam.setPage(0);
                loadData(mLoadRepairProgressParam, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number moves forward before the request is sent; loadData steps it
                // back when the request fails.
                mLoadRepairProgressParam.setPage(mLoadRepairProgressParam.getPage() + 1);
                // Example: with page 1 shown, this asks for page 2, and on success those orders
                // are appended below the existing rows.
                loadData(mLoadRepairProgressParam, 2);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, including a return from a screen opened by a tap, the shown rows are
        // dropped and loading starts again at page 0 behind the dialog.
        mPage = 0;
        mLoadRepairProgressParam.setPage(0);
        mContentsBeanList.clear();
        mRepairProgressAdapter.notifyDataSetChanged();
        loadData(mLoadRepairProgressParam, 0);
    }

    /**
     * 加载所需数据
     *
     * @param param
     * @param loadType 0 首次加载，1 刷新，2 加载更多
     */
    private void loadData(LoadRepairProgressParam param, final int loadType) {
        // Only the first load uses the dialog; refresh and load-more use the list's own pull
        // indicator, which each callback ends with onRefreshComplete.
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
        }
        // The token is read again for each request, so a new token is used without recreating the
        // fragment.
        String token = SpUtil.getString("keyLoginToken");
        // The param is serialized at this point, so the request carries the page number as it is
        // at the time of this call.
        String json = GsonUtil.toJSON(param);
        mDeviceRepairAllPresenter.loadDeviceRepairAll(CommonApiAddress.URL_VEHICLE_REPAIR_PROGRESS, token, json, LoadRepairProgressBean.class, new CommonApiCallback<LoadRepairProgressBean>() {
            @Override
            public void onFail(String message) {
                // A failed first load needs no page change, because only pull-ups move the page.
                if (loadType == 0) {
                    mMerchantPhoneDialog.dismiss();
                } else {
                    mPtrlvDeviceRepairAll.onRefreshComplete();
                    // a failed pull-up asks for the same page next time
                    if (loadType == 2) {
                        mLoadRepairProgressParam.setPage(mLoadRepairProgressParam.getPage() - 1);
                    }
                }
                MerchantPhoneToast.showShort(message);
            }

            @Override
            public void onSuccess(LoadRepairProgressBean loadRepairProgressBean) {
                if (loadType == 0) {
                    mMerchantPhoneDialog.dismiss();
                } else {
                    mPtrlvDeviceRepairAll.onRefreshComplete();
                }

                // A reply whose status flag is false counts as a failure: its message is shown and
                // a pull-up's page step is undone, as in onFail.
                if (loadRepairProgressBean.isStatus()) {
                    if (loadType == 1) {
                        // A refresh clears the list again when the reply arrives, so only the new
                        // page 0 is shown even if rows were added after the pull.
                        mContentsBeanList.clear();
                        mRepairProgressAdapter.notifyDataSetChanged();
                    }
                    List<LoadRepairProgressBean.DataBean.ContentsBean> contents = loadRepairProgressBean.getData().getContents();
                    // An empty page only shows a toast; on load-more the page number stays
                    // advanced, so an empty page 3 leaves 3 and the next pull-up asks for 4.
                    if (contents.size() <= 0) {
                        switch (loadType) {
                            case 1: // 刷新
                                MerchantPhoneToast.showShort(R.string.no_finished_message);
                                break;
                            case 0: // 第一次加载数据
                                MerchantPhoneToast.showShort(R.string.no_finished_message);
                                break;
                            case 2: // 加载更多
                                MerchantPhoneToast.showShort(R.string.no_more_data);
                                break;
                        }
                    } else {
                        mContentsBeanList.addAll(contents);
                        mRepairProgressAdapter.notifyDataSetChanged();
                    }
                } else {
                    MerchantPhoneToast.showShort(loadRepairProgressBean.getMessage());
                    if (loadType == 2) {
                        mLoadRepairProgressParam.setPage(mLoadRepairProgressParam.getPage() - 1);
                    }
                }
            }
        });
    }
}
