/*
 * Shows a device's cleaning history for a chosen date range: totals for time, mileage and area
 * above a pull-to-refresh list of records fetched ten at a time. Each request builds a
 * VehicleHistoryInfoParam from mPage, mSize, the two dates and the serial number from the intent,
 * serializes it to JSON and sends it with the stored login token through the presenter. The
 * callback then updates the totals and either replaces or appends to mBeanList, depending on the
 * load type. mPage is state shared between loads: pull-up advances it, and each empty or failed
 * pull-up steps it back. Picking a new end date reloads from the first page, while a new start
 * date only takes effect on the next load.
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
import com.ralvevo.merchantphone.bean.home.VehicleHistoryInfoBean;
import com.ralvevo.merchantphone.bean.home.params.VehicleHistoryInfoParam;
import com.ralvevo.merchantphone.dagger.component.home.DaggerVehicleHistoryInfoComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.VehicleHistoryInfoAdapter;
import com.ralvevo.merchantphone.view.home.presenter.VehicleHistoryInfoPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class VehicleHistoryInfoActivity extends BaseActivity implements View.OnClickListener {

    // 加载方式：首次加载 / 下拉刷新 / 上拉加载更多
    private static final int FIRST_LOAD = 0;
    private static final int PULL_DOWN_TO_REFRESH = 1;
    private static final int PULL_UP_TO_REFRESH = 2;

    private TextView mTvVehicleHistoryInfoStartDate;
    private TextView mTvVehicleHistoryInfoEndDate;
    private TextView mTvVehicleHistoryInfoAllCleanHoursMinutes;
    private TextView mTvVehicleHistoryInfoAllCleanMileage;
    private TextView mTvVehicleHistoryInfoAllCleanArea;
    private PullToRefreshListView mPtrlvVehicleHistoryInfoContent;
    @Inject
    VehicleHistoryInfoPresenter mVehicleHistoryInfoPresenter;
    /**
     * Dates are strings from MerchantPhoneUtil.getDateString. The matching text views hold the
     * last accepted values, which the pickers copy back when a choice is rejected.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Zero-based page index sent with each request; mSize is the fixed page size of 10 records.
     */
    private int mPage = 0;
    private int mSize = 10;
    /**
     * Records shown in the list; it is handed to the adapter once, and every change to it is
     * followed by notifyDataSetChanged.
     */
    private List<VehicleHistoryInfoBean.DataBean.VosBean.ContentsBean> mBeanList = new ArrayList<>();
    private VehicleHistoryInfoAdapter mVehicleHistoryInfoAdapter;
    /**
     * Serial number from the extra keyDeviceInfoSerial; it stays null if the extra is absent and
     * is then sent as is.
     */
    private String mSerialNo;

    @Override
    public void initActivity() {
        initIntentData();
        // Injection must come before initListener, which calls the presenter for the default start
        // date.
        DaggerVehicleHistoryInfoComponent.create().inject(this);
        titleBar(R.string.vehicle_history_info);
        // 设置系统状态栏图标颜色
        changeStatusIconColor(true);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSerialNo = intent.getStringExtra("keyDeviceInfoSerial");
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle_history_info;
    }

    @Override
    protected void initView() {
        mTvVehicleHistoryInfoStartDate = findViewById(R.id.tv_vehicle_history_info_start_date);
        mTvVehicleHistoryInfoEndDate = findViewById(R.id.tv_vehicle_history_info_end_date);
        mTvVehicleHistoryInfoAllCleanHoursMinutes = findViewById(R.id.tv_vehicle_history_info_all_clean_hours_minutes);
        mTvVehicleHistoryInfoAllCleanMileage = findViewById(R.id.tv_vehicle_history_info_all_clean_mileage);
        mTvVehicleHistoryInfoAllCleanArea = findViewById(R.id.tv_vehicle_history_info_all_clean_area);
        mPtrlvVehicleHistoryInfoContent = findViewById(R.id.ptrlv_vehicle_history_info_content);
    }

    @Override
    protected void initListener() {
        // The default range runs from the presenter's last-month date up to today. Both must be
        // set before initData's first load and before either picker parses them.
        mEndDate = MerchantPhoneUtil.getDateString();
        mStartDate = mVehicleHistoryInfoPresenter.getLastMonthDate();
        mTvVehicleHistoryInfoStartDate.setText(mStartDate);
        mTvVehicleHistoryInfoEndDate.setText(mEndDate);
        mTvVehicleHistoryInfoStartDate.setOnClickListener(this);
        mTvVehicleHistoryInfoEndDate.setOnClickListener(this);
        ListView refreshableView = mPtrlvVehicleHistoryInfoContent.getRefreshableView();
        refreshableView.setDividerHeight(0);
        refreshableView.setDivider(null);
        refreshableView.setVerticalScrollBarEnabled(false);
        // Creates the adapter on the first pass; if it already exists, only a refresh is needed.
        if (mVehicleHistoryInfoAdapter == null) {
            mVehicleHistoryInfoAdapter = new VehicleHistoryInfoAdapter(mActivity, mBeanList);
            refreshableView.setAdapter(mVehicleHistoryInfoAdapter);
        } else {
            mVehicleHistoryInfoAdapter.notifyDataSetChanged();
        }
        // 启用手动上下提拉刷新功能
        mPtrlvVehicleHistoryInfoContent.setMode(PullToRefreshBase.Mode.BOTH);
        // Both pull directions go through loadPageData, and the load type decides how mPage moves
        // and whether the results replace or extend the list.
        mPtrlvVehicleHistoryInfoContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPageData(PULL_DOWN_TO_REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPageData(PULL_UP_TO_REFRESH);
            }
        });
    }

    @Override
    protected void initData() {
        // 检查网络是否连接
        if (MerchantPhoneUtil.isNetworkConnected(mActivity)) {
            // FIRST_LOAD shows the blocking loading dialog and starts from page 0.
            loadPageData(FIRST_LOAD);
        } else {
            showNetworkFailDialog();
        }
    }

    /**
     * First load and pull-down both reset to page 0. Pull-up increments the page before the
     * request; it is stepped back when no more data arrives or the request fails.
     */
    private void loadPageData(final int loadType) {
        if (loadType == FIRST_LOAD) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
            mPage = 0;
        } else if (loadType == PULL_DOWN_TO_REFRESH) {
            mPage = 0;
        } else {
            // Example: after the first load and two pull-ups, mPage is 2. A third pull-up requests
            // page 3, and if it fails or brings nothing, mPage returns to 2.
            mPage++;
        }
        VehicleHistoryInfoParam param = new VehicleHistoryInfoParam(mPage, mSize, mStartDate, mEndDate, mSerialNo);
        // The token is read from preferences on each request, so a token saved later under
        // keyLoginToken is picked up.
        String token = SpUtil.getString("keyLoginToken");
        String json = GsonUtil.toJSON(param);
        mVehicleHistoryInfoPresenter.loadPageData(CommonApiAddress.URL_VEHICLE_HISTORY_INFO, token, json, VehicleHistoryInfoBean.class, new CommonApiCallback<VehicleHistoryInfoBean>() {
            @Override
            public void onSuccess(VehicleHistoryInfoBean bean) {
                // The loading dialog or refresh indicator is stopped before the status is checked,
                // so it ends whatever the response holds.
                if (loadType == FIRST_LOAD) {
                    mMerchantPhoneDialog.dismiss();
                } else if (loadType == PULL_DOWN_TO_REFRESH || loadType == PULL_UP_TO_REFRESH) {
                    mPtrlvVehicleHistoryInfoContent.onRefreshComplete();
                }
                if (bean.isStatus()) {
                    VehicleHistoryInfoBean.DataBean data = bean.getData();
                    // A successful response without data empties the list for first load and
                    // pull-down, but for pull-up it keeps the rows already shown.
                    if (data == null) {
                        if (loadType == FIRST_LOAD || loadType == PULL_DOWN_TO_REFRESH) {
                            mBeanList.clear();
                            mVehicleHistoryInfoAdapter.notifyDataSetChanged();
                            MerchantPhoneToast.showShort(R.string.no_history_data);
                        } else {
                            MerchantPhoneToast.showShort(R.string.no_more_data);
                            mPage--;
                        }
                    } else {
                        VehicleHistoryInfoBean.DataBean.VosBean vos = data.getVos();
                        // Totals are rewritten from every response that has data, pull-ups
                        // included, before the rows are merged.
                        assignTotalData(data);
                        assignListData(vos, loadType);
                    }
                } else {
                    // A false status clears the list only for first load or pull-down. As in the
                    // null-data branch, pull-up rolls back mPage.
                    if (loadType == FIRST_LOAD || loadType == PULL_DOWN_TO_REFRESH) {
                        mBeanList.clear();
                        mVehicleHistoryInfoAdapter.notifyDataSetChanged();
                        MerchantPhoneToast.showShort(bean.getMessage());
                    } else {
                        MerchantPhoneToast.showShort(R.string.no_more_data);
                        mPage--;
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (loadType == FIRST_LOAD) {
                    mMerchantPhoneDialog.dismiss();
                    // 判断用户当前网络状态
                    if (MerchantPhoneUtil.isNetworkConnected(mActivity)) {
                        // With the network up, the totals go back to the placeholder text and the
                        // list is cleared. With it down, only the dialog appears and the old rows
                        // stay.
                        pageRestoreInit(loadType);
                    } else {
                        showNetworkFailDialog();
                    }
                } else if (loadType == PULL_DOWN_TO_REFRESH || loadType == PULL_UP_TO_REFRESH) {
                    // Ends the pull indicator before deciding how to report the failure.
                    mPtrlvVehicleHistoryInfoContent.onRefreshComplete();
                    if (loadType == PULL_UP_TO_REFRESH) {
                        // The next pull-up asks for the page that failed again.
                        mPage--;
                    }
                    // 判断用户当前网络状态
                    if (MerchantPhoneUtil.isNetworkConnected(mActivity)) {
                        // A pull-up failure with the network up leaves the list and totals
                        // unchanged.
                        if (loadType == PULL_DOWN_TO_REFRESH) {
                            pageRestoreInit(loadType);
                        }
                    } else {
                        showNetworkFailDialog();
                    }
                }
            }
        });
    }

    /**
     * Merges one page of rows: first load and pull-down replace the list, and pull-up appends to
     * it. A null vos empties the list for every load type, while an empty contents list leaves it
     * untouched and only shows a toast.
     */
    private void assignListData(VehicleHistoryInfoBean.DataBean.VosBean bean, int loadType) {
        if (bean == null) {
            mBeanList.clear();
            mVehicleHistoryInfoAdapter.notifyDataSetChanged();
            if (loadType == FIRST_LOAD || loadType == PULL_DOWN_TO_REFRESH) {
                MerchantPhoneToast.showShort(R.string.no_history_data);
            } else {
                MerchantPhoneToast.showShort(R.string.no_more_data);
                mPage--;
            }
        } else {
            List<VehicleHistoryInfoBean.DataBean.VosBean.ContentsBean> contents = bean.getContents();
            if (contents != null && contents.size() > 0) {
                if (loadType == FIRST_LOAD || loadType == PULL_DOWN_TO_REFRESH) {
                    mBeanList.clear();
                    mBeanList.addAll(bean.getContents());
                } else {
                    mBeanList.addAll(bean.getContents());
                }
                mVehicleHistoryInfoAdapter.notifyDataSetChanged();
            } else {
                if (loadType == FIRST_LOAD || loadType == PULL_DOWN_TO_REFRESH) {
                    MerchantPhoneToast.showShort(R.string.no_history_data);
                } else {
                    MerchantPhoneToast.showShort(R.string.no_more_data);
                    // Undoes the increment from loadPageData, so mPage stays at the last page that
                    // returned rows.
                    mPage--;
                }
            }
        }
    }

    private void assignTotalData(VehicleHistoryInfoBean.DataBean bean) {
        // Area and mileage show the response value with a unit, or -- when the field is null; for
        // example, 12.5 gives 12.5㎡.
        mTvVehicleHistoryInfoAllCleanArea.setText(new StringBuilder().append((bean.getArea() == null ? "--" : bean.getArea())).append("㎡").toString());
        mTvVehicleHistoryInfoAllCleanMileage.setText(new StringBuilder().append(bean.getTotalCleanTrip() == null ? "--" : bean.getTotalCleanTrip()).append("km").toString());
        String hours = "--";
        String minutes = "--";
        String totalCleanSecond = bean.getTotalCleanSecond();
        if (totalCleanSecond != null) {
            // The seconds string must parse as a double, or parseDouble throws. Whole hours, as
            // the rows show them, and the remaining minutes rounded half-up, so 5430 s gives 1 h
            // and 31 m (1830/60 = 30.5 rounds up).
            BigDecimal second = BigDecimal.valueOf(Double.parseDouble(totalCleanSecond));
            BigDecimal secondsPerHour = BigDecimal.valueOf(3600);
            BigDecimal secondsPerMinute = BigDecimal.valueOf(60);
            // ROUND_DOWN keeps whole hours, so 7199 s gives 1 h.
            hours = String.valueOf(second.divide(secondsPerHour, 0, BigDecimal.ROUND_DOWN));       //获取时
            minutes = String.valueOf(second.remainder(secondsPerHour).divide(secondsPerMinute, 0, BigDecimal.ROUND_HALF_UP));//取分
        }
        // Reads like 1 h 31 m, or -- h -- m when the seconds field is null.
        mTvVehicleHistoryInfoAllCleanHoursMinutes.setText(hours + " h " + minutes + " m");
    }

    /**
     * Resets the three totals to the placeholder string after a failed request and shows a
     * load-error toast. Only first load and pull-down also clear the rows.
     */
    private void pageRestoreInit(int loadType) {
        mTvVehicleHistoryInfoAllCleanHoursMinutes.setText(R.string.def_empty_text);
        mTvVehicleHistoryInfoAllCleanMileage.setText(R.string.def_empty_text);
        mTvVehicleHistoryInfoAllCleanArea.setText(R.string.def_empty_text);
        if (loadType == FIRST_LOAD || loadType == PULL_DOWN_TO_REFRESH) {
            mBeanList.clear();
            mVehicleHistoryInfoAdapter.notifyDataSetChanged();
        }
        MerchantPhoneToast.showShort(R.string.load_page_data_exception);
    }

    @Override
    public void onClick(View v) {
        // Routes taps on the two date labels to their pickers; other views are ignored.
        switch (v.getId()) {
            case R.id.tv_vehicle_history_info_end_date:
                // 结束时间
                selectEndDate();
                break;
            case R.id.tv_vehicle_history_info_start_date:
                // 开始时间
                selectStartDate();
                break;
        }
    }

    // 选择结束时间
    private void selectEndDate() {
        // Ignores a rapid second tap, so one gesture does not open two pickers.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // mEndDate takes the picked value first so both checks compare it, against the
                // start date and then against today. A rejection restores it from the label, which
                // still shows the last accepted date.
                mEndDate = MerchantPhoneUtil.getDateString(date);
                if (mVehicleHistoryInfoPresenter.checkStartEndDate(mStartDate, mEndDate)) {
                    if (mVehicleHistoryInfoPresenter.checkStartEndDate(mEndDate, MerchantPhoneUtil.getDateString())) {
                        mTvVehicleHistoryInfoEndDate.setText(mEndDate);
                        // 检查网络是否连接
                        if (MerchantPhoneUtil.isNetworkConnected(mActivity)) {
                            // An accepted end date restarts from page 0 with the loading dialog,
                            // replacing the current rows and totals.
                            loadPageData(FIRST_LOAD);
                        } else {
                            showNetworkFailDialog();
                        }
                    } else {
                        mEndDate = mTvVehicleHistoryInfoEndDate.getText().toString().trim();
                        MerchantPhoneToast.showShort(R.string.should_not_be_future_date);
                    }
                } else {
                    mEndDate = mTvVehicleHistoryInfoEndDate.getText().toString().trim();
                    MerchantPhoneToast.showShort(R.string.start_date_should_not_be_logger_than_end_date);
                }
            }
        });
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the currently chosen end date, parsed back from its string form.
        calendar.setTime(MerchantPhoneUtil.getDateFromStr(mEndDate));
        TimePickerView timePickerView = getTimePickerView(timePickerBuilder, calendar);
        timePickerView.show();
    }

    // 选择开始时间
    private void selectStartDate() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Uses the same tentative assign and restore as the end date, checked against the
                // end date and then today. An accepted start date only updates the label and is
                // used by the next load.
                mStartDate = MerchantPhoneUtil.getDateString(date);
                if (mVehicleHistoryInfoPresenter.checkStartEndDate(mStartDate, mEndDate)) {
                    if (mVehicleHistoryInfoPresenter.checkStartEndDate(mStartDate, MerchantPhoneUtil.getDateString())) {
                        mTvVehicleHistoryInfoStartDate.setText(mStartDate);
                    } else {
                        mStartDate = mTvVehicleHistoryInfoStartDate.getText().toString().trim();
                        MerchantPhoneToast.showShort(R.string.should_not_be_future_date);
                    }
                } else {
                    mStartDate = mTvVehicleHistoryInfoStartDate.getText().toString().trim();
                    MerchantPhoneToast.showShort(R.string.start_date_should_not_be_logger_than_end_date);
                }
            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(MerchantPhoneUtil.getDateFromStr(mStartDate));
        TimePickerView timePickerView = getTimePickerView(timePickerBuilder, calendar);
        timePickerView.show();
    }

    /**
     * Builds the picker as a dialog opened at the given date. It then stretches the content to
     * full width and centres it, and centres the dialog window with a light 0.3 dim.
     */
    private TimePickerView getTimePickerView(TimePickerBuilder timePickerBuilder, Calendar calendar) {
        timePickerBuilder.setDate(calendar);
        timePickerBuilder.isDialog(true);
        TimePickerView timePickerView = timePickerBuilder.build();
        Dialog dialog = timePickerView.getDialog();
        // The dialog and its window are each checked for null, so the layout changes are skipped
        // when either is absent.
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            // Zero side margins together with the MATCH_PARENT width let the picker content span
            // the dialog.
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return timePickerView;
    }
}
