/*
 * Shows a device's track history as one scrolling list of date items, each followed by its track
 * entries, fetched page by page for the date range shown in two text views. Every load goes
 * through loadPageData, which copies the shown dates into mContrailInfoParam and picks the page.
 * realLoadPageData then posts that parameter as JSON with the stored login token, and on reply it
 * rebuilds or extends mItemParentList, which the adapter shares. The two date text views are where
 * the range lives: the pickers write to them and each request reads them back.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.home.ContrailInfoItemContrail;
import com.ralvevo.merchantphone.bean.home.ContrailInfoItemDate;
import com.ralvevo.merchantphone.bean.home.ContrailInfoItemParent;
import com.ralvevo.merchantphone.bean.home.params.ContrailInfoParam;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.ContrailInfoAdapter;
import com.ralvevo.merchantphone.view.home.presenter.ContrailInfoController;
import com.ralvevo.merchantphone.network.CommonApiAddress;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述：轨迹界面
 */
public class ContrailInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 控制器
     */
    private ContrailInfoController mContrailInfoController;
    /**
     * 存放的数据
     */
    private List<ContrailInfoItemParent> mItemParentList = new ArrayList<>();
    /**
     * 设备路线的参数
     */
    private ContrailInfoParam mContrailInfoParam = new ContrailInfoParam(this.mSerial, MerchantPhoneUtil.getLastMonthDate(), MerchantPhoneUtil.getDateString(), 0, 10);
    /**
     * 开始日期
     */
    private TextView mTvStartDate;
    /**
     * 结束日期
     */
    private TextView mTvEndDate;
    /**
     * 下拉刷新控件
     */
    private SmartRefreshLayout mSrlLayout;
    /**
     * 内容布局
     */
    private RecyclerView mRvContent;
    /**
     * 空数据布局
     */
    private LinearLayout mLlEmptyDataLayout;
    /**
     * 刷新按钮
     */
    private Button mBtnEmptyDataRefresh;
    /**
     * 适配器
     */
    private ContrailInfoAdapter mContrailInfoAdapter;
    /**
     * 序列号
     */
    private String mSerial;

    /**
     * Creates the controller first, because the date pickers and every load call go through it.
     * Then reads the intent so the parameter carries the serial and fresh default dates.
     */
    @Override
    public void initActivity() {
        mContrailInfoController = new ContrailInfoController(this);
        // 初始化来自上个页面传递的数据
        initIntentData();
        // 设置标题
        titleBar(R.string.history_contrail);
        // 设置字体图标为深色的
        changeStatusIconColor(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_contrail_info;
    }

    @Override
    protected void initView() {
        // initListener writes to these views and loadPageData reads them, so they must be found
        // before either touches them.
        mTvStartDate = findViewById(R.id.tv_contrail_info_start_date);
        mTvEndDate = findViewById(R.id.tv_contrail_info_end_date);
        mSrlLayout = findViewById(R.id.srl_contrail_info_layout);
        mRvContent = findViewById(R.id.rv_contrail_info_content);
        // 设置刷新头部样式
        mSrlLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        // 设置加载更多底部的样式
        mSrlLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // 初始化空数据的布局
        initEmptyDataView();
    }

    /**
     * Copies the default range from the parameter into the two date views, which from then on hold
     * the range. Then wires the date clicks, pull-to-refresh (load type 1) and load-more (type 2),
     * and attaches the adapter once over the shared mItemParentList.
     */
    @Override
    protected void initListener() {
        // 显示开始和结束日期
        mTvStartDate.setText(mContrailInfoParam.getStartDt());
        mTvEndDate.setText(mContrailInfoParam.getEndDt());
        // 设置开始日期、结束日期的监听器
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        // 下拉刷新，加载更多数据
        mSrlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPageData(1);
            }
        });
        mSrlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageData(2);
            }
        });

        // 初始化适配器
        if (mContrailInfoAdapter == null) {
            // The list is only cleared and appended to, never reassigned, so the adapter keeps
            // working on the same object it was given here.
            mContrailInfoAdapter = new ContrailInfoAdapter(mActivity, mItemParentList);
            mRvContent.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvContent.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
            mRvContent.setAdapter(mContrailInfoAdapter);
        } else {
            // 刷新数据
            mContrailInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first load uses type 0, which shows the loading dialog and starts at page 0.
     */
    @Override
    protected void initData() {
        loadPageData(0);
    }

    @Override
    public void onClick(View v) {
        // Start and end dates open pickers. The empty-state button repeats a full type-0 load, the
        // only reload left while the empty layout hides the refresh layout.
        switch (v.getId()) {
            case R.id.tv_contrail_info_start_date:
                selectStartDate(mTvStartDate);
                break;
            case R.id.tv_contrail_info_end_date:
                selectEndDate(mTvEndDate);
                break;
            case R.id.btn_empty_data_refresh:
                // 重新加载页面数据
                loadPageData(0);
                break;
            default:
                break;
        }
    }

    /**
     * 选择结束日期
     *
     * @param tvEndDate 结束日期文本
     */
    private void selectEndDate(final TextView tvEndDate) {
        // Returns early when MerchantPhoneUtil.isFastDoubleClick reports a rapid repeat tap, so a
        // second picker is not opened.
        if (MerchantPhoneUtil.isFastDoubleClick()) return;

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The start comes from its text view and the end from the picked date. The
                // controller compares them with start first, then compares the end with today's
                // date string.
                String startDateStr = mTvStartDate.getText().toString().trim();
                String endDateStr = MerchantPhoneUtil.getDateString(date);
                // 判断开始日期是否大于结束日期
                if (mContrailInfoController.checkStartEndDateEqual(startDateStr, endDateStr)) {
                    // 判断结束日期是否是未来的日期
                    if (mContrailInfoController.checkStartEndDateEqual(endDateStr, MerchantPhoneUtil.getDateString())) {
                        // The view is updated before loading because loadPageData reads the range
                        // back from the text views. When offline, the new date stays shown but no
                        // request is made.
                        tvEndDate.setText(endDateStr);
                        if (MerchantPhoneUtil.isNetworkConnected(mActivity)) {
                            loadPageData(0);
                        } else {
                            showNetworkFailDialog();
                        }
                    } else {
                        // Reached when the controller rejects the picked end date against today's
                        // date string; the view keeps its old date.
                        MerchantPhoneToast.showShort(R.string.should_not_be_future_date);
                    }
                } else {
                    MerchantPhoneToast.showShort(R.string.start_date_should_not_be_logger_than_end_date);
                }
            }
        });
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the date currently shown in the end view, parsed by getDateFromStr.
        calendar.setTime(MerchantPhoneUtil.getDateFromStr(mTvEndDate.getText().toString().trim()));
        getTimePickerView(timePickerBuilder, calendar).show();
    }

    /**
     * 选择开始日期
     *
     * @param tvStartDate 开始日期文本
     */
    private void selectStartDate(final TextView tvStartDate) {
        if (MerchantPhoneUtil.isFastDoubleClick()) return;

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 转化为字符串
                String startDateStr = MerchantPhoneUtil.getDateString(date);
                String endDateStr = mTvEndDate.getText().toString().trim();
                // 判断开始日期是否大于结束日期
                if (mContrailInfoController.checkStartEndDateEqual(startDateStr, endDateStr)) {
                    // Unlike the end picker, the start date is checked only against the end, never
                    // against today.
                    tvStartDate.setText(startDateStr);
                    if (MerchantPhoneUtil.isNetworkConnected(mActivity)) {
                        loadPageData(0);
                    } else {
                        showNetworkFailDialog();
                    }
                } else {
                    MerchantPhoneToast.showShort(R.string.start_date_should_not_be_logger_than_end_date);
                }
            }
        });
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the start date currently shown.
        calendar.setTime(MerchantPhoneUtil.getDateFromStr(mTvStartDate.getText().toString().trim()));
        getTimePickerView(timePickerBuilder, calendar).show();
    }

    /**
     * 获得日期选择的视图
     *
     * @param builder  日期选择器
     * @param calendar 日期日历
     * @return 日期选择视图
     */
    private TimePickerView getTimePickerView(TimePickerBuilder builder, Calendar calendar) {
        // 设置初始时间
        builder.setDate(calendar);
        // 支持dialog属性
        builder.isDialog(true);
        // 构建出一个时间选择器对象
        TimePickerView timePickerView = builder.build();
        // 获取dialog
        Dialog dialog = timePickerView.getDialog();
        // Builds the picker in dialog mode, seeded with the given calendar. When a dialog exists,
        // its content container is full width, centered and has no side margins, and the window is
        // centered with a 0.3 dim behind it.
        if (dialog != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            // 获取日期选择器的父布局
            timePickerView.getDialogContainerLayout().setLayoutParams(layoutParams);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return timePickerView;
    }

    /**
     * 加载页面数据
     *
     * @param loadType 加载类型：0--加载数据；1--刷新数据；2--加载更多数据
     */
    private void loadPageData(int loadType) {
        // 设置开始日期和结束日期
        mContrailInfoParam.setStartDt(mTvStartDate.getText().toString().trim());
        // Both dates are read on every load, so the request always uses the range the user last
        // accepted rather than what the parameter held before.
        mContrailInfoParam.setEndDt(mTvEndDate.getText().toString().trim());

        // Type 0 shows the loading dialog and restarts at page 0. Type 1 restarts at page 0 with
        // the pull-to-refresh header as its indicator. Any other type moves one page on, e.g. page
        // 0 becomes 1 on the first load-more.
        switch (loadType) {
            case 0:
                // 显示加载对话框
                mMerchantPhoneDialog.showLoading();
                mMerchantPhoneDialog.show();
                // 初始化页数为0
                mContrailInfoParam.setPage(0);
                break;
            case 1:
                mContrailInfoParam.setPage(0);
                break;
            default:
                // 下一页
                mContrailInfoParam.setPage(mContrailInfoParam.getPage() + 1);
                break;
        }

        // 真正的加载数据
        realLoadPageData(loadType);
    }

    /**
     * 真正的加载页面数据
     *
     * @param loadType 加载类型：0--加载数据；1--刷新数据；2--加载更多数据
     */
    private void realLoadPageData(final int loadType) {
        // 获得登陆时的token
        String token = SpUtil.getString("keyLoginToken");
        // 将对象转化成json字符串
        String data = GsonUtil.toJSON(mContrailInfoParam);
        // Sends the parameter as JSON with the token stored under keyLoginToken. A reply with
        // status true fills the list from data.contents, and status false shows its message. Each
        // branch ends the indicator its load type started: the dialog for 0, the refresh header
        // for 1, the load-more footer otherwise.
        mContrailInfoController.realLoadPageData(CommonApiAddress.URL_CONTRAIL_INFO, token, data, new CommonApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JsonObject jsonObject = GsonUtil.toJsonObject(result);
                // 判断是否有status
                if (jsonObject.has("status")) {
                    // 获得status
                    boolean status = jsonObject.get("status").getAsBoolean();
                    if (status) {
                        switch (loadType) {
                            case 0:
                                // 隐藏加载对话框
                                mMerchantPhoneDialog.dismiss();
                                // A full load and a refresh both replace the list, so earlier
                                // pages are dropped and the list matches the page counter, which
                                // is back at 0.
                                mItemParentList.clear();
                                addData(jsonObject);
                                // 刷新适配器
                                mContrailInfoAdapter.notifyDataSetChanged();
                                break;
                            case 1:
                                mItemParentList.clear();
                                addData(jsonObject);
                                // 刷新适配器
                                mContrailInfoAdapter.notifyDataSetChanged();
                                // 关闭刷新
                                mSrlLayout.finishRefresh(2000);
                                break;
                            default:
                                // 添加新数据到列表末尾
                                Set<Map.Entry<String, JsonElement>> entries = addData(jsonObject);
                                // Empty contents means the requested page had nothing, so the
                                // counter steps back. If page 2 comes back empty, it returns to 1,
                                // and the next load-more asks for page 2 again.
                                if (!entries.iterator().hasNext()) {
                                    mContrailInfoParam.setPage(mContrailInfoParam.getPage() - 1);
                                    MerchantPhoneToast.showShort(R.string.no_more_data);
                                    // 加载数据结束
                                    mSrlLayout.finishLoadMore(2000, false, false);
                                } else {
                                    // 刷新适配器
                                    mContrailInfoAdapter.notifyDataSetChanged();
                                    // 加载数据结束
                                    mSrlLayout.finishLoadMore(2000);
                                }
                                break;
                        }
                        // 设置显示数据
                        if (mItemParentList.size() <= 0) {
                            // Runs after every successful branch. An empty list after a load or
                            // refresh hides the refresh layout and shows the empty layout with its
                            // reload button.
                            showEmptyData();
                        } else {
                            showData();
                        }
                    } else {
                        // 获得错误信息
                        String message = jsonObject.get("message").getAsString();
                        // A rejected request leaves the list as it was. A load-more also undoes
                        // its page step, so the same page is asked for next time.
                        switch (loadType) {
                            case 0:
                                // 隐藏加载对话框
                                mMerchantPhoneDialog.dismiss();
                                break;
                            case 1:
                                // 关闭刷新
                                mSrlLayout.finishRefresh(2000, false, false);
                                break;
                            default:
                                mContrailInfoParam.setPage(mContrailInfoParam.getPage() - 1);
                                // 加载数据结束
                                mSrlLayout.finishLoadMore(2000, false, false);
                                break;
                        }
                        // 显示错误信息
                        MerchantPhoneToast.showShort(message);
                    }
                } else {
                    // A reply without status ends its indicator the same way as a failed one.
                    onFail(getString(R.string.system_error));
                }
            }

            // Ends the indicator for the load type, undoes the load-more page step and toasts the
            // given text. The list and the visible layout stay unchanged.
            @Override
            public void onFail(String result) {
                switch (loadType) {
                    case 0:
                        // 隐藏加载对话框
                        mMerchantPhoneDialog.dismiss();
                        break;
                    case 1:
                        // 关闭刷新
                        mSrlLayout.finishRefresh(2000, false, false);
                        break;
                    default:
                        mContrailInfoParam.setPage(mContrailInfoParam.getPage() - 1);
                        // 加载数据结束
                        mSrlLayout.finishLoadMore(2000, false, false);
                        break;
                }
                // 显示错误信息
                MerchantPhoneToast.showShort(result);
            }
        });
    }

    /**
     * 添加数据
     *
     * @param jsonObject JSON对象
     * @return 获得最低一级的子项目
     */
    private Set<Map.Entry<String, JsonElement>> addData(JsonObject jsonObject) {
        // 获得数据子项：如：{contents:{"2020-06-12": [{}, {}, {}]}}
        Set<Map.Entry<String, JsonElement>> entries = jsonObject.get("data").getAsJsonObject()
                .get("contents").getAsJsonObject().entrySet();
        // 遍历子项
        for (Map.Entry<String, JsonElement> entry : entries) {
            // Walks data.contents, where each key maps to an array of track objects. For each key,
            // a date item is appended unless contains finds an equal one already in the list. Then
            // every array element is parsed into a ContrailInfoItemContrail and appended after it,
            // so one key with two elements adds three items. The entry set is returned so a
            // load-more can tell that a page was empty.
            ContrailInfoItemDate date = new ContrailInfoItemDate(entry.getKey());
            if (!mItemParentList.contains(date)) {
                mItemParentList.add(date);
            }
            // 获得JsonArray：如：[{}, {}, {}]
            JsonArray jsonArray = entry.getValue().getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                // 获得ContrailInfoItemContrail
                ContrailInfoItemContrail infoContrail = GsonUtil.fromJson(jsonArray.get(i).toString(),
                        ContrailInfoItemContrail.class);
                mItemParentList.add(infoContrail);
            }
        }
        return entries;
    }

    /**
     * 初始化来自上个页面传递的数据
     */
    private void initIntentData() {
        // Without an intent, the parameter keeps the values it was built with.
        Intent intent = getIntent();
        if (intent != null) {
            mSerial = intent.getStringExtra("keyVehicleSerial");
            // Replaces the serial the parameter got while the activity was being constructed, when
            // mSerial was still null.
            mContrailInfoParam.setSerial(mSerial);
            // 初始化日期
            mContrailInfoParam.setStartDt(MerchantPhoneUtil.getLastMonthDate());
            // The dates are reset here, and initListener later shows these values in the date
            // views.
            mContrailInfoParam.setEndDt(MerchantPhoneUtil.getDateString());
        }
    }

    /**
     * 设置显示数据
     */
    private void showData() {
        // After each successful load, exactly one of the two layouts is visible.
        mLlEmptyDataLayout.setVisibility(View.GONE);
        mSrlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置显示空数据
     */
    private void showEmptyData() {
        mSrlLayout.setVisibility(View.GONE);
        mLlEmptyDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化空数据的布局
     */
    private void initEmptyDataView() {
        // The empty-state button shares onClick with the date views and triggers a type-0 reload.
        mLlEmptyDataLayout = findViewById(R.id.ll_empty_data_layout);
        mBtnEmptyDataRefresh = findViewById(R.id.btn_empty_data_refresh);
        mBtnEmptyDataRefresh.setOnClickListener(this);
    }
}
