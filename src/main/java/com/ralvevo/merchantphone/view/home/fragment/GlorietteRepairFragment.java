package com.ralvevo.merchantphone.view.home.fragment;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseFragment;
import com.ralvevo.merchantphone.bean.home.DeviceStatusBean;
import com.ralvevo.merchantphone.bean.home.params.DeviceStatusParam;
import com.ralvevo.merchantphone.dagger.component.home.DaggerGlorietteRepairComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.DeviceStatusAdapter;
import com.ralvevo.merchantphone.view.home.presenter.GlorietteRepairPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists garbage devices in REPAIR status as a pull-to-refresh list, filled from the instance list
 * endpoint.
 */
public class GlorietteRepairFragment extends BaseFragment {

    /**
     * Set by GlorietteRepairFragment_MembersInjector when initFragment runs the component's
     * inject.
     */
    @Inject
    GlorietteRepairPresenter mGlorietteRepairPresenter;

    /**
     * Backing list shared with the adapter by reference, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<DeviceStatusBean.DataBean.ContentsBean> mContentsBeanList = new ArrayList<>();
    /**
     * Zero-based page: reset to 0 on first load and pull-down, raised by one on each pull-up.
     */
    private int mPage = 0;
    private int mSize = 10;
    private String mDeviceType = "GARBAGE";
    private String mInstanceStatus = "REPAIR";

    private PullToRefreshListView mPtrlvGlorietteRepairContent;
    private ListView mRefreshableView;
    private DeviceStatusAdapter mDeviceStatusAdapter;

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_gloriette_repair, null);
    }

    @Override
    public void initFragment() {
        DaggerGlorietteRepairComponent.create()
                .inject(this);
    }

    @Override
    protected void initView(View view) {
        mPtrlvGlorietteRepairContent = view.findViewById(R.id.ptrlv_gloriette_repair_content);
        mPtrlvGlorietteRepairContent.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshableView = mPtrlvGlorietteRepairContent.getRefreshableView();
        // A zero height and a null divider together remove the separators between rows.
        mRefreshableView.setDividerHeight(0);
        mRefreshableView.setDivider(null);
        mRefreshableView.setVerticalScrollBarEnabled(false);

        // OnRefreshListener2 reports the two pull directions separately, so each can pass its own
        // load type.
        mPtrlvGlorietteRepairContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
            mDeviceStatusAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initData() {
        // The first load shows the blocking dialog; later loads come only from pull gestures.
        loadPageData(0);
    }

    // loadType: 0 = first load, 1 = pull down to refresh, 2 = pull up to load more
    private void loadPageData(int loadType) {

        // Only the first load shows the dialog, so only loadType 0 dismisses it in the callbacks.
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
            mPage = 0;
        } else if (loadType == 1) {
            mPage = 0;
        } else {
            mPage++;
        }

        String token = SpUtil.getString("keyLoginToken");
        // The filter and paging fields are serialized to JSON and sent as the request body, along
        // with the stored login token.
        DeviceStatusParam deviceStatusParam = new DeviceStatusParam(mDeviceType, mInstanceStatus, mPage, mSize);
        String requestJson = GsonUtil.toJSON(deviceStatusParam);

        mGlorietteRepairPresenter.loadPageData(CommonApiAddress.URL_GLORIETTE_STATUS_LIST
                , token, requestJson, DeviceStatusBean.class, new CommonApiCallback<DeviceStatusBean>() {
                    @Override
                    public void onFail(String message) {
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        }

                        // Ends the pull indicator on failure, and a failed pull-up steps back so the
                        // next one asks for the same page. The list keeps its previous rows.
                        if (loadType != 0) {
                            mPtrlvGlorietteRepairContent.onRefreshComplete();
                        }
                        if (loadType == 2) {
                            mPage--;
                        }

                        MerchantPhoneToast.showShort(message);
                    }

                    @Override
                    public void onSuccess(DeviceStatusBean bean) {
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        }

                        // Here a successful callback still needs the server's status flag before
                        // the data is used; otherwise its message is shown.
                        if (bean.isStatus()) {

                            // First load and pull-down replace the rows. Pull-up (loadType 2)
                            // appends the returned contents after the existing ones.
                            if (loadType == 0 || loadType == 1) {
                                mContentsBeanList.clear();
                            }
                            mPtrlvGlorietteRepairContent.onRefreshComplete();
                            List<DeviceStatusBean.DataBean.ContentsBean> contents = bean.getData().getContents();

                            mContentsBeanList.addAll(contents);
                            // Must follow addAll, because the adapter reads mContentsBeanList
                            // directly.
                            mDeviceStatusAdapter.notifyDataSetChanged();

                        } else {
                            if (loadType != 0) {
                                mPtrlvGlorietteRepairContent.onRefreshComplete();
                            }
                            if (loadType == 2) {
                                mPage--;
                            }
                            MerchantPhoneToast.showShort(bean.getMessage());
                        }

                    }
                });
    }
}
