/*
 * Shows one bucket's history records for a chosen date range, as a paged list with two total
 * counts above it. The presenter is injected first. The list is then set up for pulling down and
 * pulling up. The default date range comes from today and the presenter's last-month date, and the
 * intent extras give the instance id and bucket count. Each request is built from the current
 * page, size, bucket number, dates and instance id, and its rows are copied into mBeanList, which
 * the adapter reads. Choosing a new end date or bucket reloads from page 0, while a new start date
 * is only used by the next request.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.home.GlorietteSingleBucketHistoryWorkBean;
import com.ralvevo.merchantphone.bean.home.params.GlorietteSingleBucketHistoryWorkParam;
import com.ralvevo.merchantphone.dagger.component.home.DaggerGlorietteHistoryInfoComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneSelectBucketDialog;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.GlorietteHistoryInfoAdapter;
import com.ralvevo.merchantphone.view.home.presenter.GlorietteHistoryInfoPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class GlorietteHistoryInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvGlorietteMonitorHistoryInfoStartDate, mTvGlorietteMonitorHistoryInfoEndDate, mTvGlorietteMonitorHistoryInfoBucketNo;
    private TextView mTvGlorietteMonitorHistoryInfoToppleOverCount, mTvGlorietteMonitorHistoryInfoSwitchCount;
    private PullToRefreshListView mPtrlvGlorietteMonitorHistoryInfo;
    private String mBucketNum;
    private String mInstanceId;
    private String mStartDate;
    private String mEndDate;
    /**
     * Zero-based page index. It is reset to 0 on a first load and on a pull-down, incremented on a
     * pull-up, and stepped back when a pull-up request fails.
     */
    private int mPage = 0;
    private int mSize = 10;
    /**
     * This same list object is held by the adapter; assignData clears and fills it in place and
     * then notifies, so it must never be reassigned.
     */
    private List<GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageInfoListBean> mBeanList = new ArrayList<>();
    private ListView mRefreshableView;
    private GlorietteHistoryInfoAdapter mGlorietteHistoryInfoAdapter;
    private MerchantPhoneSelectBucketDialog mMerchantPhoneSelectBucketDialog;
    /**
     * One label per bucket, sized from the intent's count extra; index i stands for bucket number
     * i + 1 in requests.
     */
    private String[] mBucketArray;
    @Inject
    GlorietteHistoryInfoPresenter mGlorietteHistoryInfoPresenter;

    @Override
    public void initActivity() {
        // The presenter must be injected here, before initListener and initData call it.
        DaggerGlorietteHistoryInfoComponent.create().inject(this);
        titleBar(R.string.title_topple_over_switch_history_info);
        changeStatusIconColor(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_gloriette_history_info;
    }

    @Override
    protected void initView() {
        mTvGlorietteMonitorHistoryInfoStartDate = findViewById(R.id.tv_gloriette_monitor_history_info_start_date);
        mTvGlorietteMonitorHistoryInfoEndDate = findViewById(R.id.tv_gloriette_monitor_history_info_end_date);
        mTvGlorietteMonitorHistoryInfoBucketNo = findViewById(R.id.tv_gloriette_monitor_history_info_bucket_no);
        mTvGlorietteMonitorHistoryInfoToppleOverCount = findViewById(R.id.tv_gloriette_monitor_history_info_topple_over_count);
        mTvGlorietteMonitorHistoryInfoSwitchCount = findViewById(R.id.tv_gloriette_monitor_history_info_switch_count);
        mPtrlvGlorietteMonitorHistoryInfo = findViewById(R.id.ptrlv_gloriette_history_info_content);
        // BOTH lets the list be pulled either way; pulling down maps to load type 1 and pulling up
        // to load type 2.
        mPtrlvGlorietteMonitorHistoryInfo.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshableView = mPtrlvGlorietteMonitorHistoryInfo.getRefreshableView();
        mRefreshableView.setDividerHeight(0);
        mRefreshableView.setDivider(null);//取消默认颜色
        mRefreshableView.setVerticalScrollBarEnabled(false);
        mPtrlvGlorietteMonitorHistoryInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                initPageData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                initPageData(2);
            }
        });
    }

    @Override
    protected void initListener() {

        // The default range ends today and starts at the date the presenter gives as a month back.
        mEndDate = MerchantPhoneUtil.getDateString();
        mStartDate = mGlorietteHistoryInfoPresenter.getLastMonthDate();

        mTvGlorietteMonitorHistoryInfoStartDate.setText(mStartDate);
        mTvGlorietteMonitorHistoryInfoEndDate.setText(mEndDate);

        mTvGlorietteMonitorHistoryInfoStartDate.setOnClickListener(this);
        mTvGlorietteMonitorHistoryInfoEndDate.setOnClickListener(this);
        mTvGlorietteMonitorHistoryInfoBucketNo.setOnClickListener(this);

        // The adapter is created once around mBeanList; on later calls it only refreshes.
        if (mGlorietteHistoryInfoAdapter == null) {
            mGlorietteHistoryInfoAdapter = new GlorietteHistoryInfoAdapter(mActivity, mBeanList);
            mRefreshableView.setAdapter(mGlorietteHistoryInfoAdapter);
        } else {
            mGlorietteHistoryInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        initIntentData();
        initBucketsName();
        initPageData(0);
    }

    private void initBucketsName() {
        for (int i = 0; i < mBucketArray.length; i++) {
            // Each label is the presenter's numeral string for index i followed by the shared
            // suffix string, so index 0 gives the first bucket's label.
            mBucketArray[i] = mGlorietteHistoryInfoPresenter.getChineseNumStr(i) + mActivity.getResources().getString(R.string.last_bucket_name);
        }
        mTvGlorietteMonitorHistoryInfoBucketNo.setText(mBucketArray[0]);
    }

    /**
     * @param loadType 0: first load with loading dialog, 1: pull-down refresh, 2: pull-up load more
     */
    private void initPageData(final int loadType) {
        // Only a first load shows the blocking loading dialog; refreshes rely on the list's own
        // indicator.
        if (loadType == 0) {
            mPage = 0;
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
        } else {
            if (loadType == 1) {
                mPage = 0;
            } else {
                // Pull-up asks for the next page: after a first load of page 0, the first pull-up
                // requests page 1.
                mPage++;
            }
        }
        String token = SpUtil.getString("keyLoginToken");
        // The request is built from the fields as they are now, so any change to the bucket or
        // dates must be stored before this method is called.
        GlorietteSingleBucketHistoryWorkParam param = new GlorietteSingleBucketHistoryWorkParam(mPage, mSize, mBucketNum, mStartDate, mEndDate, mInstanceId);
        String paramJson = GsonUtil.toJSON(param);

        mGlorietteHistoryInfoPresenter.initPageData(CommonApiAddress.URL_GLORIETTE_HISTORY_INFO, token, paramJson, GlorietteSingleBucketHistoryWorkBean.class, new CommonApiCallback<GlorietteSingleBucketHistoryWorkBean>() {
            @Override
            public void onFail(String message) {
                // Cleanup on failure depends on how the request started: a first load closes the
                // dialog, and a refresh stops the list indicator.
                if (loadType == 0) {
                    mMerchantPhoneDialog.dismiss();
                } else {
                    if (loadType == 1) {
                        mPtrlvGlorietteMonitorHistoryInfo.onRefreshComplete();
                    } else {
                        mPtrlvGlorietteMonitorHistoryInfo.onRefreshComplete();
                        // A failed pull-up gives its page back: if page 2 fails, mPage returns to
                        // 1, so the next pull-up asks for page 2 again.
                        mPage--;
                    }
                }
                MerchantPhoneToast.showShort(message);
            }

            @Override
            public void onSuccess(GlorietteSingleBucketHistoryWorkBean result) {
                if (loadType == 0) {
                    mMerchantPhoneDialog.dismiss();
                }
                // When the status flag is false, the same cleanup as on failure runs, but no toast
                // is shown.
                if (result.isStatus()) {
                    mPtrlvGlorietteMonitorHistoryInfo.onRefreshComplete();
                    GlorietteSingleBucketHistoryWorkBean.DataBean dataBean = result.getData();
                    assignData(dataBean, loadType);
                } else {
                    if (loadType == 0) {
                        mMerchantPhoneDialog.dismiss();
                    } else {
                        if (loadType == 1) {
                            mPtrlvGlorietteMonitorHistoryInfo.onRefreshComplete();
                        } else {
                            mPtrlvGlorietteMonitorHistoryInfo.onRefreshComplete();
                            mPage--;
                        }
                    }
                }
            }
        });
    }

    private void assignData(GlorietteSingleBucketHistoryWorkBean.DataBean dataBean, int loadType) {
        GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageTotalInfoBean totalInfoBean = dataBean.getGarbageTotalInfo();
        if (totalInfoBean != null) {
            // The topple-over label shows getTotalCleanCountFor and the switch label shows
            // getTotalCountFor.
            mTvGlorietteMonitorHistoryInfoToppleOverCount.setText(String.valueOf(totalInfoBean.getTotalCleanCountFor()));
            mTvGlorietteMonitorHistoryInfoSwitchCount.setText(String.valueOf(totalInfoBean.getTotalCountFor()));
        }
        List<GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageInfoListBean> infoListBeans = dataBean.getGarbageInfoList();
        // An empty page keeps the current rows only on a pull-up; a first load or pull-down with
        // none empties the list.
        if (infoListBeans.size() > 0) {
            // A first load or pull-down replaces the rows, and a pull-up appends them after the
            // rows already shown.
            if (loadType == 0 || loadType == 1) {
                mBeanList.clear();
                mBeanList.addAll(infoListBeans);
            } else {
                mBeanList.addAll(infoListBeans);
            }
            mGlorietteHistoryInfoAdapter.notifyDataSetChanged();
        } else {
            if (loadType == 0 || loadType == 1) {
                mBeanList.clear();
                mGlorietteHistoryInfoAdapter.notifyDataSetChanged();
            }
            // An empty page shows the no-data toast for every load type.
            MerchantPhoneToast.showShort(R.string.no_history_data);
        }
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The bucket count arrives as a string; Integer.parseInt throws NumberFormatException
            // if it is null or not a number.
            String bucketCount = intent.getStringExtra("keyGlorietteHistoryInfoNum");
            mInstanceId = intent.getStringExtra("keyGlorietteHistoryInfoInstanceId");
            mBucketArray = new String[Integer.parseInt(bucketCount)];
            // The first request is for the first bucket, the one the label shows.
            mBucketNum = "1";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gloriette_monitor_history_info_start_date:
                selectStartDate();
                break;
            case R.id.tv_gloriette_monitor_history_info_end_date:
                selectEndDate();
                break;
            case R.id.tv_gloriette_monitor_history_info_bucket_no:
                selectBucket();
                break;
            default:
                break;
        }
    }

    private void selectBucket() {
        // A second tap that comes too fast is ignored, so two dialogs are not opened.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        // The dialog is built once, with the label array as it is at that time, and then reused.
        if (mMerchantPhoneSelectBucketDialog == null) {
            mMerchantPhoneSelectBucketDialog = new MerchantPhoneSelectBucketDialog(mActivity).setBucketNameArray(mBucketArray);
            mMerchantPhoneSelectBucketDialog.setOnBucketSelectListener(new MerchantPhoneSelectBucketDialog.OnBucketSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // The dialog position is zero-based and bucket numbers start at 1, so position
                    // 2 sends "3".
                    mBucketNum = String.valueOf(position + 1);
                    mTvGlorietteMonitorHistoryInfoBucketNo.setText(mBucketArray[position]);
                    // A new bucket starts again from page 0 with the loading dialog.
                    initPageData(0);
                }
            });
        }
        if (!mMerchantPhoneSelectBucketDialog.isShowing()) {
            mMerchantPhoneSelectBucketDialog.show();
        }
    }

    /**
     * 选择结束日期
     */
    private void selectEndDate() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        TimePickerView pvEndTime = getTimePickerView(new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is stored before it is checked. If either check fails, the value
                // is restored from the label, which only ever holds an accepted end date.
                mEndDate = MerchantPhoneUtil.getDateString(date);
                if (mGlorietteHistoryInfoPresenter.checkStartEndDate(mStartDate, mEndDate)) {
                    // The first check compares the start date with the new end date, and this
                    // second one compares the new end date with today's date string.
                    if (mGlorietteHistoryInfoPresenter.checkStartEndDate(mEndDate, MerchantPhoneUtil.getDateString())) {
                        mTvGlorietteMonitorHistoryInfoEndDate.setText(mEndDate);
                        initPageData(0);
                    } else {
                        mEndDate = mTvGlorietteMonitorHistoryInfoEndDate.getText().toString().trim();
                        MerchantPhoneToast.showShort(R.string.should_not_be_future_date);
                    }
                } else {
                    mEndDate = mTvGlorietteMonitorHistoryInfoEndDate.getText().toString().trim();
                    MerchantPhoneToast.showShort(R.string.start_date_should_not_be_logger_than_end_date);
                }
            }
        }));

        pvEndTime.show();
    }

    /**
     * 选择开始日期
     */
    private void selectStartDate() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        TimePickerView pvStartTime = getTimePickerView(new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // An accepted start date only updates the label; unlike the end date, it does not
                // reload, and the next request uses it.
                mStartDate = MerchantPhoneUtil.getDateString(date);
                if (mGlorietteHistoryInfoPresenter.checkStartEndDate(mStartDate, mEndDate)) {
                    // The start date is checked against both the current end date and today's date
                    // string before it is accepted.
                    if (mGlorietteHistoryInfoPresenter.checkStartEndDate(mStartDate, MerchantPhoneUtil.getDateString())) {
                        mTvGlorietteMonitorHistoryInfoStartDate.setText(mStartDate);
                    } else {
                        mStartDate = mTvGlorietteMonitorHistoryInfoStartDate.getText().toString().trim();
                        MerchantPhoneToast.showShort(R.string.should_not_be_future_date);
                    }
                } else {
                    mStartDate = mTvGlorietteMonitorHistoryInfoStartDate.getText().toString().trim();
                    MerchantPhoneToast.showShort(R.string.start_date_should_not_be_logger_than_end_date);
                }
            }
        }));

        pvStartTime.show();
    }

    private TimePickerView getTimePickerView(TimePickerBuilder timePickerBuilder) {
        // Dialog mode is set before build, so the dialog adjustments below can apply to the built
        // picker.
        timePickerBuilder.isDialog(true);
        TimePickerView timePickerView = timePickerBuilder.build();
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            // The picker container is set to full width and centered, with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                // The window is centered and the background behind it is dimmed to 0.3.
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return timePickerView;
    }
}
