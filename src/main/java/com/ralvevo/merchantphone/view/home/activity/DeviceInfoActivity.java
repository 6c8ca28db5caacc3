/*
 * Shows one device's details on a tabbed pager. A header holds the image, serial and name; below
 * it sit a basic-info page, paged warn and repair lists and, when the catalog extra is "CAR", a
 * fourth page of charge records filtered by a start and end date. initActivity builds parallel
 * title and page lists from the intent, initListener binds them to the ViewPager and TabLayout,
 * and initData requests the device record that fills the header and the basic page. Each list page
 * loads the first time its tab is selected. Its load method wires pull-to-refresh, and its
 * realLoad method posts a JSON param through the injected presenter. Each list keeps one param
 * object whose page number the pull handlers reset or advance, and whose callbacks step back after
 * a failed pull-up.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.home.DeviceInfoBean;
import com.ralvevo.merchantphone.bean.home.DeviceInfoChargeRecordBean;
import com.ralvevo.merchantphone.bean.home.DeviceInfoRepairBean;
import com.ralvevo.merchantphone.bean.home.DeviceInfoWarnBean;
import com.ralvevo.merchantphone.bean.home.MessageDeleteBean;
import com.ralvevo.merchantphone.bean.home.MessageReadBean;
import com.ralvevo.merchantphone.bean.home.params.DeviceInfoChargeRecordParam;
import com.ralvevo.merchantphone.bean.home.params.DeviceInfoParam;
import com.ralvevo.merchantphone.bean.home.params.DeviceInfoRepairParam;
import com.ralvevo.merchantphone.bean.home.params.DeviceInfoWarnParam;
import com.ralvevo.merchantphone.bean.home.params.MessageDeleteParam;
import com.ralvevo.merchantphone.bean.home.params.MessageReadParam;
import com.ralvevo.merchantphone.bean.repair.LoadRepairProgressBean;
import com.ralvevo.merchantphone.dagger.component.home.DaggerDeviceInfoComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GlideUtil;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.DeviceInfoChargeRecordAdapter;
import com.ralvevo.merchantphone.view.home.adapter.DeviceInfoRepairAdapter;
import com.ralvevo.merchantphone.view.home.adapter.DeviceInfoWarnAdapter;
import com.ralvevo.merchantphone.view.home.presenter.DeviceInfoPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the click listener for the two charge-record date fields only; onClick ignores any other
 * view id, so other views need their own listeners.
 */
public class DeviceInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Injected by DaggerDeviceInfoComponent at the start of initActivity; every network request,
     * the search screen and the repair detail screen go through it, so injection must come before
     * any tab, click or date handler runs.
     */
    @Inject
    DeviceInfoPresenter mDeviceInfoPresenter;
    /**
     * Tab titles, index-aligned with mViewList: entry i names page i, and the tab listener indexes
     * both lists with the same tab position, so the two lists must be built in the same order.
     */
    private ArrayList<String> mTitleList;
    /**
     * Page views inflated once in initActivity and reused by the pager adapter for the whole life
     * of the activity; position 0 is basic, 1 warn, 2 repair, and position 3, present only for
     * "CAR", is the charge-record page.
     */
    private ArrayList<View> mViewList;
    private TabLayout mTlDeviceInfoTitle;
    private ViewPager mVpDeviceInfoSubContent;
    private RoundedImageView mRivDeviceInfoImage;
    private TextView mTvDeviceInfoDeviceNo;
    private TextView mTvDeviceInfoDeviceName;
    /**
     * Sent as the type in every delete request built by databaseDataDelete; nothing in this class
     * changes it.
     */
    private String mType = "ALL";
    /**
     * Starts as "CAR" so the field initializer of mDeviceInfoWarnParam has a type. initActivity
     * and initIntentData overwrite it with the catalog extra, which is null when that extra is
     * absent. A null value makes every CAR.equals check false, giving three tabs and no date
     * fields.
     */
    private String mDeviceType = "CAR";
    private String mDeviceUUID;
    /**
     * Filled in initIntentData from the same serial extra as mRepairSerial, then written into the
     * warn param by loadWarnMessageData just before its first load.
     */
    private String mWarnSerial;
    private String mRepairSerial;
    /**
     * These four values only seed the two param initializers below; later paging reads and writes
     * the page number stored inside each param, so changing these fields afterwards has no effect.
     */
    private int mWarnPage = 0;
    private int mWarnSize = 10;
    private int mRepairPage = 0;
    private int mRepairSize = 10;
    /**
     * Field initializers run in declaration order, so this param gets type "CAR", page 0 and size
     * 10. Its serial comes from mRepairSerial, which is still null at that moment;
     * loadWarnMessageData sets the real serial and type before the first request.
     */
    private DeviceInfoWarnParam mDeviceInfoWarnParam = new DeviceInfoWarnParam(mDeviceType,
            mWarnPage, mWarnSize, mRepairSerial);
    /**
     * Also built while mRepairSerial is still null, with page 0 and size 10; loadRepairMessageData
     * and both repair pull handlers set the serial again before each request.
     */
    private DeviceInfoRepairParam mDeviceInfoRepairParam = new DeviceInfoRepairParam(mRepairPage,
            mRepairSerial, mRepairSize);
    /**
     * Configured in initActivity only for "CAR" devices, with the uuid, page 0 and 10 rows per
     * page; realLoadChargeRecordMessageData overwrites its dates from the two date text views
     * before every request.
     */
    private DeviceInfoChargeRecordParam mDeviceInfoChargeRecordParam = new DeviceInfoChargeRecordParam();
    private DeviceInfoWarnAdapter mDeviceInfoWarnAdapter;
    /**
     * Warn rows handed to mDeviceInfoWarnAdapter; the read and delete handlers index this list
     * with the position the adapter reports, so its order must match the rows on screen.
     */
    private List<DeviceInfoWarnBean.DataBean.ContentsBean> mWarnContentsList = new ArrayList<>();
    /**
     * Set on the first successful warn load and cleared when the first load fails, so reselecting
     * the tab only fetches again after a failed first load.
     */
    private boolean mWarnMessageLoaded = false;
    private DeviceInfoRepairAdapter mDeviceInfoRepairAdapter;
    private List<LoadRepairProgressBean.DataBean.ContentsBean> mRepairContentsList = new ArrayList<>();
    /**
     * Follows the same rule as mWarnMessageLoaded, for the repair tab: reset only by a failed
     * first load, so reselecting the tab fetches again only in that case.
     */
    private boolean mRepairMessageLoaded = false;
    /**
     * Repair order status codes matched in the repair item click; CAR and GARBAGE below are
     * catalog codes, and GARBAGE also prefixes the bucket size attribute codes in
     * assignPavilionPartInfo.
     */
    private static final String TBCBE = "TBCBE"; // 待用户确认
    private static final String CMPT = "CMPT"; // 已完成
    private static final String CAR = "CAR"; // 垃圾车
    private static final String UIED = "UIED"; // 待审核
    private static final String WORK = "WORK"; // 执行中
    private static final String BACK = "BACK"; // 被退回
    private static final String GARBAGE = "GARBAGE"; // 垃圾桶
    /**
     * Created only for "CAR" devices; the date pickers write these fields and
     * realLoadChargeRecordMessageData reads them, so the text shown is the range that gets sent.
     */
    private TextView mTvDeviceInfoChargeRecordStartDate;
    private TextView mTvDeviceInfoChargeRecordEndDate;
    /**
     * Assigned in loadChargeRecordData, so it stays null until the charge tab has been selected
     * once.
     */
    private PullToRefreshListView mPtrlvDeviceInfoChargeRecordList;
    private DeviceInfoChargeRecordAdapter mDeviceInfoChargeRecordAdapter;
    /**
     * Set by any reply with a true status, empty pages included, and cleared by a failed request
     * of any mode, so the next selection of the tab reloads after a failure.
     */
    private boolean mChargeRecordLoaded = false;
    private List<DeviceInfoChargeRecordBean.DataBean.ContentBean> mChargeRecordContentsList = new ArrayList<>();

    /**
     * Builds the page structure from the intent before the pager is wired, so it must run before
     * initListener, which reads mTitleList, mViewList and mDeviceType.
     */
    @Override
    public void initActivity() {
        // inject Dagger
        DaggerDeviceInfoComponent.create().inject(this);
        // change status bar text color
        changeStatusIconColor(true);
        // title bar
        titleBar(R.string.device_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's listener opens the search screen through the presenter.
                mDeviceInfoPresenter.enterSearch(mActivity);
            }
        });
        // The catalog and uuid are read here as well as in initIntentData because the tab set
        // depends on the catalog before the pager exists.
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceType = intent.getStringExtra("keyDeviceInfoCatalog");
            mDeviceUUID = intent.getStringExtra("keyDeviceInfoUuid");
        }
        // Inflated for every device, but added to the page list only in the "CAR" branch below.
        View chargeRecordView = View.inflate(mActivity, R.layout.layout_charge_info, null);
        Resources resources = getResources();
        mTitleList = new ArrayList<>();
        mTitleList.add(resources.getString(R.string.basic_info));
        mTitleList.add(resources.getString(R.string.warn_info));
        mTitleList.add(resources.getString(R.string.repair_info));
        mViewList = new ArrayList<>();
        mViewList.add(View.inflate(mActivity, R.layout.layout_device_info_basic, null));
        mViewList.add(View.inflate(mActivity, R.layout.layout_device_info_warn, null));
        mViewList.add(View.inflate(mActivity, R.layout.layout_device_info_repair, null));
        // Only "CAR" devices get the charge tab and its date fields. Both dates start as the
        // no-argument date string, the same value selectEndDate uses as its upper limit, so the
        // first range spans a single day.
        if (CAR.equals(mDeviceType)) {
            mTitleList.add(resources.getString(R.string.charge_record));
            mViewList.add(chargeRecordView);
            mTvDeviceInfoChargeRecordStartDate = chargeRecordView.findViewById(R
                    .id.tv_device_info_charge_record_start_date);
            mTvDeviceInfoChargeRecordEndDate = chargeRecordView.findViewById(R
                    .id.tv_device_info_charge_record_end_date);
            mTvDeviceInfoChargeRecordStartDate.setText(MerchantPhoneUtil.getDateString());
            mTvDeviceInfoChargeRecordEndDate.setText(MerchantPhoneUtil.getDateString());
            // The activity itself handles both clicks; onClick routes each field by its view id to
            // the matching picker.
            mTvDeviceInfoChargeRecordStartDate.setOnClickListener(this);
            mTvDeviceInfoChargeRecordEndDate.setOnClickListener(this);
            mDeviceInfoChargeRecordParam.setStartDate(MerchantPhoneUtil.getDateString());
            mDeviceInfoChargeRecordParam.setEndDate(MerchantPhoneUtil.getDateString());
            mDeviceInfoChargeRecordParam.setProductInstanceUuid(mDeviceUUID);
            mDeviceInfoChargeRecordParam.setPage(0);
            mDeviceInfoChargeRecordParam.setSize(10);
        } else {
            mTitleList.remove(resources.getString(R.string.charge_record));
            mViewList.remove(chargeRecordView);
        }
    }

    /**
     * Looks up the header views in the activity layout; page contents are looked up inside the
     * inflated page views from mViewList instead, since those are separate from the activity
     * layout.
     */
    @Override
    protected void initView() {
        mTlDeviceInfoTitle = findViewById(R.id.tl_device_info_title);
        mVpDeviceInfoSubContent = findViewById(R.id.vp_device_info_sub_content);
        mRivDeviceInfoImage = findViewById(R.id.riv_device_info_image);
        mTvDeviceInfoDeviceNo = findViewById(R.id.tv_device_info_device_no);
        mTvDeviceInfoDeviceName = findViewById(R.id.tv_device_info_device_name);
    }

    @Override
    protected void initListener() {
        // The adapter hands out the pre-inflated views from mViewList instead of creating new
        // ones, so each page keeps its list, adapter and scroll state when it is swiped out and
        // back in.
        mVpDeviceInfoSubContent.setAdapter(new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Adds the stored instance and returns it as the page key; destroyItem removes
                // that same instance, so it is detached from the container before the pager asks
                // for it again.
                View view = mViewList.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position,
                                    @NonNull Object object) {
                container.removeView(mViewList.get(position));
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // An identity check is enough because instantiateItem returns the page view itself
                // as its key.
                return view == o;
            }
        });

        // setupWithViewPager creates one tab per page. This adapter supplies no page titles, so
        // the custom views set below and in the listener are what show the tab text.
        mTlDeviceInfoTitle.setupWithViewPager(mVpDeviceInfoSubContent);

        mTlDeviceInfoTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing first detaches the old custom view, then a freshly inflated
                // selected-style view with the same title takes its place.
                tab.setCustomView(null);
                tab.setCustomView(getSelectedTabCustomView(
                        mTitleList.get(tab.getPosition())));
                // Position 0 needs no load because initData fills the basic page; positions 1 to 3
                // load on their first visit only, each guarded by its own loaded flag.
                int position = mTlDeviceInfoTitle.getSelectedTabPosition();
                if (position == 1) {
                    if (!mWarnMessageLoaded) {
                        loadWarnMessageData(mViewList.get(position));
                    }
                } else if (position == 2) {
                    if (!mRepairMessageLoaded) {
                        loadRepairMessageData(mViewList.get(position));
                    }
                } else if (position == 3) {
                    if (!mChargeRecordLoaded) {
                        loadChargeRecordData(mViewList.get(position));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab losing selection gets a freshly inflated unselected-style view with its
                // title from mTitleList.
                tab.setCustomView(null);
                tab.setCustomView(getUnselectedTabCustomView(
                        mTitleList.get(tab.getPosition())));
            }

            // Reselecting a tab does nothing, so it never reloads; refreshing a list is left to
            // its pull gestures.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener was added after setupWithViewPager selected tab 0, so no callback styled
        // the first tabs; they are styled here, with tab 0 in the selected style.
        mTlDeviceInfoTitle.getTabAt(0).
                setCustomView(getSelectedTabCustomView(mTitleList.get(0)));
        mTlDeviceInfoTitle.getTabAt(1).
                setCustomView(getUnselectedTabCustomView(mTitleList.get(1)));
        mTlDeviceInfoTitle.getTabAt(2).
                setCustomView(getUnselectedTabCustomView(mTitleList.get(2)));
        // getTabAt(3) exists only when the fourth page was added, so the same catalog check guards
        // it.
        if (CAR.equals(mDeviceType)) {
            mTlDeviceInfoTitle.getTabAt(3).
                    setCustomView(getUnselectedTabCustomView(mTitleList.get(3)));
        }
    }

    /**
     * Each call finds the list again, enables both pull directions and replaces the refresh
     * listener, then starts a mode 0 load. The adapter is created on the first call and reused
     * when a failed load brings the tab back here.
     */
    private void loadChargeRecordData(View view) {
        mPtrlvDeviceInfoChargeRecordList =
                view.findViewById(R.id.ptrlv_device_info_charge_record_list);
        // BOTH enables pull-down, mode 1, which restarts from page 0, and pull-up, mode 2, which
        // asks for the next page.
        mPtrlvDeviceInfoChargeRecordList.setMode(PullToRefreshBase.Mode.BOTH);
        ListView listViewChargeRecord = mPtrlvDeviceInfoChargeRecordList.getRefreshableView();
        listViewChargeRecord.setDividerHeight(0);
        listViewChargeRecord.setDivider(null);
        listViewChargeRecord.setVerticalScrollBarEnabled(false);
        mPtrlvDeviceInfoChargeRecordList.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // The page is reset before the request, so a successful reply replaces the
                        // list from its first page.
                        mDeviceInfoChargeRecordParam.setPage(0);
                        realLoadChargeRecordMessageData(mDeviceInfoChargeRecordParam, 1,
                                mPtrlvDeviceInfoChargeRecordList);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // The page advances before the request is sent. For example, after the
                        // first page 0 a pull-up asks for page 1, and the callback steps back to 0
                        // if that request fails.
                        mDeviceInfoChargeRecordParam.setPage(mDeviceInfoChargeRecordParam
                                .getPage() + 1);
                        realLoadChargeRecordMessageData(mDeviceInfoChargeRecordParam, 2,
                                mPtrlvDeviceInfoChargeRecordList);
                    }
                });

        if (mDeviceInfoChargeRecordAdapter == null) {
            mDeviceInfoChargeRecordAdapter = new DeviceInfoChargeRecordAdapter(mActivity,
                    mChargeRecordContentsList);
            listViewChargeRecord.setAdapter(mDeviceInfoChargeRecordAdapter);
        } else {
            mDeviceInfoChargeRecordAdapter.notifyDataSetChanged();
        }

        // The uuid is written again so the request carries the value read from the intent.
        mDeviceInfoChargeRecordParam.setProductInstanceUuid(mDeviceUUID);

        realLoadChargeRecordMessageData(mDeviceInfoChargeRecordParam, 0,
                mPtrlvDeviceInfoChargeRecordList);
    }

    /**
     * The loadType argument is a mode. 0 is the first or date-triggered load:
     * it shows the blocking dialog and reloads from page 0. 0 and 1 (pull-down) replace the list,
     * 2 (pull-up) appends. Each mode ends in its own way: the dialog for 0, onRefreshComplete for
     * 1 and 2.
     */
    private void realLoadChargeRecordMessageData(DeviceInfoChargeRecordParam
                                                         deviceInfoChargeRecordParam,
                                                 int loadType, PullToRefreshListView
                                                         ptrlvDeviceInfoChargeRecordList) {
        // Mode 0 covers the screen with the shared loading dialog; modes 1 and 2 rely on the
        // list's own refresh indicator, which the callbacks close with onRefreshComplete.
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
            // A first or date-triggered load starts the new range at its first page.
            deviceInfoChargeRecordParam.setPage(0);
        }
        // The range always comes from the two text views, so a picker that sets its field's text
        // before calling here sends the new range.
        deviceInfoChargeRecordParam.setStartDate(mTvDeviceInfoChargeRecordStartDate
                .getText().toString().trim());
        deviceInfoChargeRecordParam.setEndDate(mTvDeviceInfoChargeRecordEndDate
                .getText().toString().trim());
        // Every request in this class reads the token stored under keyLoginToken at call time and
        // sends the param serialized to JSON by GsonUtil.
        String token = SpUtil.getString("keyLoginToken");
        String chargeRecordParam = GsonUtil.toJSON(deviceInfoChargeRecordParam);
        mDeviceInfoPresenter.loadChargeRecordData(CommonApiAddress.URL_LOAD_CHARGE_RECORD, token,
                chargeRecordParam, DeviceInfoChargeRecordBean.class,
                new CommonApiCallback<DeviceInfoChargeRecordBean>() {
                    @Override
                    public void onFail(String result) {
                        // Cleared for every mode, so even after a failed pull the next tab
                        // selection runs a full mode 0 load.
                        mChargeRecordLoaded = false;
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            if (loadType == 2) {
                                // The next pull-up asks for the page that failed again.
                                deviceInfoChargeRecordParam.setPage(deviceInfoChargeRecordParam.getPage() - 1);
                            }
                            ptrlvDeviceInfoChargeRecordList.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(DeviceInfoChargeRecordBean model) {
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            ptrlvDeviceInfoChargeRecordList.onRefreshComplete();
                        }
                        // A false status keeps the current rows and shows the server's message; a
                        // pull-up also steps its page back so the same page is asked for again.
                        if (model.isStatus()) {
                            // Modes 0 and 1 replace the rows, so a new date range does not add
                            // to the old one; only a pull-up appends.
                            if (loadType != 2) {
                                mChargeRecordContentsList.clear();
                                mDeviceInfoChargeRecordAdapter.notifyDataSetChanged();
                            }
                            List<DeviceInfoChargeRecordBean.DataBean.ContentBean> chargeContents = model
                                    .getData().getContents();
                            // Set on any true status, an empty page included, so an empty range
                            // still counts as loaded and reselecting the tab does not fetch again.
                            mChargeRecordLoaded = true;
                            // Modes 0 and 1 report that no records exist and mode 2 reports that
                            // there is no more data. The page is not stepped back here, so after
                            // an empty page 3 the next pull-up asks for page 4.
                            if (chargeContents.size() <= 0) {
                                if (loadType == 1) {
                                    MerchantPhoneToast.showShort(R.string
                                            .no_charge_record_message);
                                } else if (loadType == 0) {
                                    MerchantPhoneToast.showShort(R.string.no_charge_record_message);
                                } else {
                                    MerchantPhoneToast.showShort(R.string.no_more_data);
                                }
                            } else {
                                mChargeRecordContentsList.addAll(chargeContents);
                                mDeviceInfoChargeRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (loadType == 2) {
                                deviceInfoChargeRecordParam.setPage(deviceInfoChargeRecordParam.getPage() - 1);
                            }
                            MerchantPhoneToast.showShort(model.getMessage());
                        }
                    }
                });
    }

    /**
     * Wires the repair list the same way as the charge list, and also adds an item click that
     * opens repair detail; every call replaces both listeners.
     */
    private void loadRepairMessageData(View view) {
        // 创建listview的adapter
        PullToRefreshListView ptrlvDeviceInfoRepairMessageList =
                view.findViewById(R.id.ptrlv_device_info_repair_message_list);
        ptrlvDeviceInfoRepairMessageList.setMode(PullToRefreshBase.Mode.BOTH);
        ListView listViewRepair = ptrlvDeviceInfoRepairMessageList.getRefreshableView();
        listViewRepair.setDividerHeight(0);
        listViewRepair.setDivider(null);
        listViewRepair.setVerticalScrollBarEnabled(false);

        // 设置条目点击事件
        listViewRepair.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the refreshable list's header row, so position 1 maps to
                // index 0 of mRepairContentsList.
                LoadRepairProgressBean.DataBean.ContentsBean contentBean = mRepairContentsList
                        .get(position - 1);
                // -1 stands for any status not listed below; it matches no case in the second
                // switch, so such a click does nothing. A null status throws NullPointerException
                // from the string switch.
                int repairOrderStatus = -1;
                switch (contentBean.getOrderStatus()) {
                    case UIED:
                        repairOrderStatus = 0;
                        break;
                    case BACK:
                        repairOrderStatus = 1;
                        break;
                    case TBCBE:
                        repairOrderStatus = 2;
                        break;
                    case WORK:
                        repairOrderStatus = 3;
                        break;
                    case CMPT:
                        repairOrderStatus = 4;
                        break;
                }
                // UIED and BACK open the progress detail with the order's uuid; TBCBE, WORK and
                // CMPT only show a toast and stay on this screen.
                switch (repairOrderStatus) {
                    case 0:
                    case 1:
                        String uuid = contentBean.getUuid();
                        // 点击跳转报修进度详情
                        mDeviceInfoPresenter.enterRepairProgressDetail(mActivity, uuid);
                        break;
                    case 2: // 待确认
                        MerchantPhoneToast.showShort(R.string.repair_order_wait_confirm);
                        break;
                    case 3: // 执行中
                        MerchantPhoneToast.showShort(R.string.repair_order_executing);
                        break;
                    case 4: // 已完成
                        MerchantPhoneToast.showShort(R.string.repair_order_finished);
                        break;
                }
            }
        });
        // 上下滑动刷新
        ptrlvDeviceInfoRepairMessageList.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-down restarts at page 0 and writes the serial again, so the reply
                        // replaces the list from the top.
                        mDeviceInfoRepairParam.setPage(0);
                        mDeviceInfoRepairParam.setProductInstanceSerial(mRepairSerial);
                        realLoadRepairMessageData(mDeviceInfoRepairParam, 1,
                                ptrlvDeviceInfoRepairMessageList);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-up asks for the next page; for example, page 2 becomes 3, and a
                        // failed or false-status reply steps it back to 2.
                        mDeviceInfoRepairParam.setPage(mDeviceInfoRepairParam.getPage() + 1);
                        mDeviceInfoRepairParam.setProductInstanceSerial(mRepairSerial);
                        realLoadRepairMessageData(mDeviceInfoRepairParam, 2,
                                ptrlvDeviceInfoRepairMessageList);
                    }
                });
        // 显示数据
        if (mDeviceInfoRepairAdapter == null) {
            // Created on the first load and reused afterwards; a reload after a failed first load
            // only notifies it.
            mDeviceInfoRepairAdapter = new DeviceInfoRepairAdapter(mActivity, mRepairContentsList);
            listViewRepair.setAdapter(mDeviceInfoRepairAdapter);
        } else {
            mDeviceInfoRepairAdapter.notifyDataSetChanged();
        }
        // The serial read from the intent is written just before the first request.
        mDeviceInfoRepairParam.setProductInstanceSerial(mRepairSerial);
        // 加载数据
        realLoadRepairMessageData(mDeviceInfoRepairParam, 0, ptrlvDeviceInfoRepairMessageList);
    }

    /**
     * Uses the same modes as the charge loader: 0 is the first load with the dialog, 1 is
     * pull-down and 2 is pull-up. Mode 0 does not reset the page, and only mode 1 clears the rows,
     * so a mode 0 reply appends to whatever the list holds.
     */
    private void realLoadRepairMessageData(DeviceInfoRepairParam deviceInfoRepairParam,
                                           int loadType, PullToRefreshListView
                                                   ptrlvDeviceInfoRepairMessageList) {
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
        }

        String token = SpUtil.getString("keyLoginToken");
        String repairParam = GsonUtil.toJSON(deviceInfoRepairParam);

        mDeviceInfoPresenter.loadRepairMessageData(CommonApiAddress.URL_LOAD_REPAIR_MESSAGE,
                token, repairParam, DeviceInfoRepairBean.class, new CommonApiCallback<DeviceInfoRepairBean>() {
                    @Override
                    public void onFail(String result) {
                        if (loadType == 0) {
                            // Only a failed first load is fetched again on reselect; a failed
                            // pull keeps the rows and page already shown.
                            mRepairMessageLoaded = false;
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            if (loadType == 2) {
                                // The next pull-up asks for the page that failed again.
                                deviceInfoRepairParam.setPage(deviceInfoRepairParam.getPage() - 1);
                            }
                            ptrlvDeviceInfoRepairMessageList.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(DeviceInfoRepairBean deviceInfoRepairBean) {
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            ptrlvDeviceInfoRepairMessageList.onRefreshComplete();
                        }
                        // A false status keeps the rows; a pull-up's page is stepped back before
                        // the server's message is shown.
                        if (deviceInfoRepairBean.isStatus()) {
                            if (loadType == 1) {
                                mRepairContentsList.clear();
                            }
                            List<LoadRepairProgressBean.DataBean.ContentsBean> repairContents =
                                    deviceInfoRepairBean.getData().getContents();
                            // Set only on a true status, so a first load answered with a false
                            // status leaves the flag as it was.
                            mRepairMessageLoaded = true;
                            // Modes 0 and 1 report no repair messages and mode 2 reports no more
                            // data; the page is not stepped back after an empty pull-up.
                            if (repairContents.size() <= 0) {
                                if (loadType == 1) {
                                    MerchantPhoneToast.showShort(R.string.no_repair_message);
                                } else if (loadType == 0) {
                                    MerchantPhoneToast.showShort(R.string.no_repair_message);
                                } else {
                                    MerchantPhoneToast.showShort(R.string.no_more_data);
                                }
                            } else {
                                mRepairContentsList.addAll(repairContents);
                                mDeviceInfoRepairAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (loadType == 2) {
                                deviceInfoRepairParam.setPage(deviceInfoRepairParam.getPage() - 1);
                            }
                            MerchantPhoneToast.showShort(deviceInfoRepairBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Wires the warn list. The read and delete listeners are attached only when the adapter is
     * first created, and both look up their row by position in mWarnContentsList at click time.
     */
    private void loadWarnMessageData(View view) {
        PullToRefreshListView ptrlvDeviceInfoWarnMessageList =
                view.findViewById(R.id.ptrlv_device_info_warn_message_list);
        ptrlvDeviceInfoWarnMessageList.setMode(PullToRefreshBase.Mode.BOTH);
        ListView listViewWarn = ptrlvDeviceInfoWarnMessageList.getRefreshableView();
        listViewWarn.setDividerHeight(0);
        listViewWarn.setDivider(null);
        listViewWarn.setVerticalScrollBarEnabled(false);
        ptrlvDeviceInfoWarnMessageList.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-down restarts at page 0 and writes the type from mDeviceType, which
                        // the intent may have replaced since the param was built.
                        mDeviceInfoWarnParam.setPage(0);
                        mDeviceInfoWarnParam.setType(mDeviceType);
                        realLoadWarnMessageData(mDeviceInfoWarnParam, 1,
                                ptrlvDeviceInfoWarnMessageList);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-up asks for the next page, with the same step back on failure or a
                        // false status as the other lists.
                        mDeviceInfoWarnParam.setPage(mDeviceInfoWarnParam.getPage() + 1);
                        mDeviceInfoWarnParam.setType(mDeviceType);
                        realLoadWarnMessageData(mDeviceInfoWarnParam, 2,
                                ptrlvDeviceInfoWarnMessageList);
                    }
                });

        if (mDeviceInfoWarnAdapter == null) {
            mDeviceInfoWarnAdapter = new DeviceInfoWarnAdapter(mActivity, mWarnContentsList);
            listViewWarn.setAdapter(mDeviceInfoWarnAdapter);
            mDeviceInfoWarnAdapter
                    .setOnItemLayoutClickListener(new DeviceInfoWarnAdapter.OnItemLayoutClickListener() {
                        @Override
                        public void onItemLayoutClicked(int position) {
                            // The adapter reports its own row position, which indexes
                            // mWarnContentsList directly to find the alert id.
                            int alertId = mWarnContentsList.get(position).getAlertId();
                            // 将消息标记为已读
                            setMessageRead(alertId, position, mDeviceType);
                        }
                    });
            mDeviceInfoWarnAdapter.setOnItemLayoutDeleteListener(new DeviceInfoWarnAdapter
                    .OnItemLayoutDeleteListener() {
                @Override
                public void onItemLayoutDeleted(int position) {
                    // The alert is deleted on the server first; the row leaves the list only after
                    // a reply with a true status.
                    databaseDataDelete(mWarnContentsList.get(position).getAlertId(), position);
                }
            });
        } else {
            mDeviceInfoWarnAdapter.notifyDataSetChanged();
        }
        // The serial and type are written just before the first request, replacing the values the
        // field initializer gave the param.
        mDeviceInfoWarnParam.setSerialNo(mWarnSerial);
        mDeviceInfoWarnParam.setType(mDeviceType);
        // 加载数据
        realLoadWarnMessageData(mDeviceInfoWarnParam, 0, ptrlvDeviceInfoWarnMessageList);
    }

    /**
     * Shows the dialog and posts the alert id with mType. A true status shows the message and
     * removes the row at the captured position; a false status or a failure only shows a message
     * and keeps the row.
     */
    private void databaseDataDelete(int alertId, int position) {
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        // delete by alertId
        String token = SpUtil.getString("keyLoginToken");
        MessageDeleteParam messageDeleteParam = new MessageDeleteParam(alertId, mType);
        String messageDeleteParamStr = GsonUtil.toJSON(messageDeleteParam);
        mDeviceInfoPresenter.databaseDataDelete(CommonApiAddress.URL_DELETE_MESSAGE, token,
                messageDeleteParamStr, MessageDeleteBean.class, new CommonApiCallback<MessageDeleteBean>() {
                    @Override
                    public void onFail(String result) {
                        mMerchantPhoneDialog.dismiss();
                        MerchantPhoneToast.showShort(result);
                    }

                    @Override
                    public void onSuccess(MessageDeleteBean messageDeleteBean) {
                        mMerchantPhoneDialog.dismiss();
                        if (messageDeleteBean.isStatus()) {
                            MerchantPhoneToast.showShort(messageDeleteBean.getMessage());
                            viewDataDelete(mDeviceType, position);
                        } else {
                            MerchantPhoneToast.showShort(messageDeleteBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Removes by index, so the position captured at click time must still point to the deleted
     * alert when the reply arrives.
     */
    private void viewDataDelete(String deviceType, int position) {
        mWarnContentsList.remove(position);
        mDeviceInfoWarnAdapter.notifyDataSetChanged();
    }

    /**
     * Marks one alert read on the server. On a true status it sets readStatus to 1 on the row at
     * position and redraws; the server's message is shown whether the status is true or false.
     */
    private void setMessageRead(int alertId, int position, String deviceType) {
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        String token = SpUtil.getString("keyLoginToken");
        MessageReadParam messageReadParam = new MessageReadParam(alertId);
        String messageReadParamStr = GsonUtil.toJSON(messageReadParam);
        mDeviceInfoPresenter.setMessageRead(CommonApiAddress.URL_SET_MESSAGE_READ, token,
                messageReadParamStr, MessageReadBean.class, new CommonApiCallback<MessageReadBean>() {
                    @Override
                    public void onFail(String result) {
                        mMerchantPhoneDialog.dismiss();
                        MerchantPhoneToast.showShort(result);
                    }

                    @Override
                    public void onSuccess(MessageReadBean messageReadBean) {
                        mMerchantPhoneDialog.dismiss();
                        if (messageReadBean.isStatus()) {
                            // Both branches do the same thing, so the read status is updated for
                            // any device type, a missing one included.
                            if (CAR.equals(deviceType)) {
                                mWarnContentsList.get(position).setReadStatus(1);
                                mDeviceInfoWarnAdapter.notifyDataSetChanged();
                            } else {
                                mWarnContentsList.get(position).setReadStatus(1);
                                mDeviceInfoWarnAdapter.notifyDataSetChanged();
                            }
                            MerchantPhoneToast.showShort(messageReadBean.getMessage());
                        } else {
                            MerchantPhoneToast.showShort(messageReadBean.getMessage());
                        }
                    }
                });
    }

    /**
     * The parameter is the field mDeviceInfoWarnParam: the refresh handlers pass that same field
     * object, so both names refer to one param.
     */
    private void realLoadWarnMessageData(DeviceInfoWarnParam deviceInfoWarnParam,
                                         int loadType, PullToRefreshListView
                                                 ptrlvDeviceInfoWarnMessageList) {
        // Modes match the repair loader: 0 shows the dialog, 1 clears the rows on success, and 2
        // appends and is stepped back on failure or a false status.
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
        }
        String token = SpUtil.getString("keyLoginToken");
        String warnParam = GsonUtil.toJSON(deviceInfoWarnParam);
        mDeviceInfoPresenter.loadWarnMessageData(CommonApiAddress.URL_LOAD_DYNAMIC_MESSAGE, token,
                warnParam, DeviceInfoWarnBean.class, new CommonApiCallback<DeviceInfoWarnBean>() {
                    @Override
                    public void onFail(String result) {
                        if (loadType == 0) {
                            // Only a failed first load is fetched again on reselect; a failed
                            // pull keeps the rows and page already shown.
                            mWarnMessageLoaded = false;
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            if (loadType == 2) {
                                // The next pull-up asks for the page that failed again.
                                deviceInfoWarnParam.setPage(deviceInfoWarnParam.getPage() - 1);
                            }
                            ptrlvDeviceInfoWarnMessageList.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(DeviceInfoWarnBean deviceInfoWarnBean) {
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            ptrlvDeviceInfoWarnMessageList.onRefreshComplete();
                        }
                        if (deviceInfoWarnBean.isStatus()) {
                            if (loadType == 1) {
                                mWarnContentsList.clear();
                            }
                            List<DeviceInfoWarnBean.DataBean.ContentsBean> warnContents = deviceInfoWarnBean
                                    .getData().getContents();
                            // Set only on a true status, so reselecting the tab fetches again only
                            // after a failed first load.
                            mWarnMessageLoaded = true;
                            // An empty reply adds no rows: modes 0 and 1 report no warn messages,
                            // and mode 2 reports no more data.
                            if (warnContents.size() <= 0) {
                                if (loadType == 1) {
                                    MerchantPhoneToast.showShort(R.string.no_warn_message);
                                } else if (loadType == 0) {
                                    MerchantPhoneToast.showShort(R.string.no_warn_message);
                                } else {
                                    MerchantPhoneToast.showShort(R.string.no_more_data);
                                }
                            } else {
                                mWarnContentsList.addAll(warnContents);
                                mDeviceInfoWarnAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (loadType == 2) {
                                deviceInfoWarnParam.setPage(deviceInfoWarnParam.getPage() - 1);
                            }
                            MerchantPhoneToast.showShort(deviceInfoWarnBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads only the device record here; the warn, repair and charge lists load later, when their
     * tabs are first selected.
     */
    @Override
    protected void initData() {
        // 从意图中拿到数据
        initIntentData();
    }

    /**
     * Reads the catalog and uuid again, plus one serial extra used for both warn and repair, then
     * requests the device record. With no intent, nothing loads.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceType = intent.getStringExtra("keyDeviceInfoCatalog");
            mDeviceUUID = intent.getStringExtra("keyDeviceInfoUuid");
            mWarnSerial = intent.getStringExtra("keyDeviceInfoSerial");
            mRepairSerial = intent.getStringExtra("keyDeviceInfoSerial");
            loadDeviceInfoData(mDeviceUUID);
        }
    }

    /**
     * The dialog stays up until the reply arrives. A true status fills the header and, if it is
     * showing, the basic page; a failure or a false status only shows a message.
     */
    private void loadDeviceInfoData(String deviceUuid) {
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        String token = SpUtil.getString("keyLoginToken");
        DeviceInfoParam deviceInfoParam = new DeviceInfoParam(deviceUuid);
        String deviceInfoParamStr = GsonUtil.toJSON(deviceInfoParam);
        mDeviceInfoPresenter.loadDeviceInfoData(CommonApiAddress.URL_DEVICE_INFO, token,
                deviceInfoParamStr, DeviceInfoBean.class, new CommonApiCallback<DeviceInfoBean>() {
                    @Override
                    public void onFail(String result) {
                        mMerchantPhoneDialog.dismiss();
                        MerchantPhoneToast.showShort(result);
                    }

                    @Override
                    public void onSuccess(DeviceInfoBean deviceInfoBean) {
                        mMerchantPhoneDialog.dismiss();
                        if (deviceInfoBean.isStatus()) {
                            DeviceInfoBean.DataBean data = deviceInfoBean.getData();
                            // 将数据值赋值给view
                            assignValue(data);
                            assignSubPageValue(data);
                        } else {
                            MerchantPhoneToast.showShort(deviceInfoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Fills the basic page only when the pager is on position 0 when the reply arrives; if the
     * user has already moved to another tab, those fields keep their inflated content.
     */
    private void assignSubPageValue(DeviceInfoBean.DataBean dataBean) {
        int position = mVpDeviceInfoSubContent.getCurrentItem();
        if (position == 0) { // 用户基本信息布局
            assignFirstViewValue(position, dataBean);
        }
    }

    /**
     * Each text field takes one getter, with null shown as an empty string. The catalog code from
     * the reply, not the intent extra, decides whether the volume, bucket count and size rows
     * appear.
     */
    private void assignFirstViewValue(int position, DeviceInfoBean.DataBean dataBean) {
        View firstView = mViewList.get(position);
        LinearLayout llDeviceInfoTotalVolume = firstView.findViewById(R.id.ll_device_info_total_volume);
        TextView tvDeviceInfoTotalVolume = firstView.findViewById(R.id.tv_device_info_total_volume);
        LinearLayout llDeviceInfoBucketCount = firstView.findViewById(R.id.ll_device_info_bucket_count);
        TextView tvDeviceInfoBucketCount = firstView.findViewById(R.id.tv_device_info_bucket_count);
        LinearLayout llDeviceInfoSize = firstView.findViewById(R.id.ll_device_info_size);
        TextView tvDeviceInfoSize = firstView.findViewById(R.id.tv_device_info_size);

        TextView tvDeviceInfoCustomerName = firstView.findViewById(R.id
                .tv_device_info_customer_name);
        TextView tvDeviceInfoCustomerAddress = firstView.findViewById(R.id
                .tv_device_info_customer_address);
        TextView tvDeviceInfoDeliveryDate = firstView.findViewById(R.id
                .tv_device_info_delivery_date);

        TextView tvDeviceInfoQualityAssuranceStartDate = firstView
                .findViewById(R.id.tv_device_info_quality_assurance_start_date);
        TextView tvDeviceInfoQualityAssuranceEndDate = firstView
                .findViewById(R.id.tv_device_info_quality_assurance_end_date);
        String usingMerchantName = dataBean.getUsingMerchantName();
        tvDeviceInfoCustomerName.setText((usingMerchantName == null ? "" : usingMerchantName));
        String usingMerchantAddress = dataBean.getUsingMerchantAddress();
        tvDeviceInfoCustomerAddress.setText(usingMerchantAddress == null ? "" : usingMerchantAddress);
        String deliveryDtString = dataBean.getDeliveryDtString();
        tvDeviceInfoDeliveryDate.setText(deliveryDtString == null ? "" : deliveryDtString);
        String activeDtString = dataBean.getActiveDtString();
        tvDeviceInfoQualityAssuranceStartDate.setText(activeDtString == null ? "" : activeDtString);
        String expiredDtString = dataBean.getExpiredDtString();
        tvDeviceInfoQualityAssuranceEndDate.setText(expiredDtString == null ? "" : expiredDtString);

        // 垃圾车不需要显示这三个
        if (CAR.equals(dataBean.getProductCatalogCode())) {
            llDeviceInfoTotalVolume.setVisibility(View.GONE);
            llDeviceInfoBucketCount.setVisibility(View.GONE);
            llDeviceInfoSize.setVisibility(View.GONE);
        } else {
            llDeviceInfoTotalVolume.setVisibility(View.VISIBLE);
            llDeviceInfoBucketCount.setVisibility(View.VISIBLE);
            llDeviceInfoSize.setVisibility(View.VISIBLE);
            // 分车厢部件
            assignPavilionPartInfo(dataBean, tvDeviceInfoTotalVolume, tvDeviceInfoBucketCount, tvDeviceInfoSize);
        }
    }


    /**
     * Scans the attributes once. Volume gets the reported value plus the lfm string, and bucket
     * count gets the reported value plus the attribute's own unit, where a null unit prints as
     * "null". A field with no matching attribute keeps its earlier text.
     */
    private void assignPavilionPartInfo(DeviceInfoBean.DataBean dataBean, TextView tvDeviceInfoTotalVolume,
                                        TextView tvDeviceInfoBucketCount, TextView tvDeviceInfoSize) {
        List<DeviceInfoBean.DataBean.AttributesBean> attributes = dataBean.getAttributes();
        StringBuilder stringBuilder = new StringBuilder();
        // These three hold the attribute code to look for and are overwritten with the reported
        // value once found. For example, HEIGHT 1.2, WIDTH 0.8 and TALL 1.0 give "1.2*0.8*1.0"; if
        // TALL is missing its code stays, giving "1.2*0.8*GARBAGE_TALL".
        String bucketSizeHeight = GARBAGE + "_HEIGHT";
        String bucketSizeWidth = GARBAGE + "_WIDTH";
        String bucketSizeTall = GARBAGE + "_TALL";
        // A null attribute list throws NullPointerException in this loop, before any field is set.
        for (DeviceInfoBean.DataBean.AttributesBean attributesBean : attributes) {
            if ("GARBAGE_TOTAL_VOLUME".equals(attributesBean.getCode())) {
                tvDeviceInfoTotalVolume.setText(attributesBean.getReportValue() + getResources().getString(R.string.lfm));
            }
            if ("GARBAGE_BUCKET_NUMBER".equals(attributesBean.getCode())) {
                tvDeviceInfoBucketCount.setText(attributesBean.getReportValue() + attributesBean.getUnit());
            }
            if (bucketSizeHeight.equals(attributesBean.getCode())) {
                bucketSizeHeight = attributesBean.getReportValue();
            }
            if (bucketSizeWidth.equals(attributesBean.getCode())) {
                bucketSizeWidth = attributesBean.getReportValue();
            }
            if (bucketSizeTall.equals(attributesBean.getCode())) {
                bucketSizeTall = attributesBean.getReportValue();
            }
        }
        // 拼接尺寸信息
        stringBuilder.append(bucketSizeHeight).append("*").append(bucketSizeWidth).append("*").append(bucketSizeTall);
        tvDeviceInfoSize.setText(stringBuilder.toString());
    }

    /**
     * Passes the same placeholder drawable for both drawable arguments of GlideUtil. The labels
     * join a string resource prefix with the value by concatenation, so a null serial or name
     * prints as "null".
     */
    private void assignValue(DeviceInfoBean.DataBean dataBean) {
        GlideUtil.loadWebImage(mActivity, dataBean.getProductLogo(), R.drawable
                .image_vehicle_place_holder, R.drawable.image_vehicle_place_holder, mRivDeviceInfoImage);
        Resources resources = mActivity.getResources();
        mTvDeviceInfoDeviceNo.setText(resources.getString(R.string.pre_device_no) + dataBean
                .getSerial());
        mTvDeviceInfoDeviceName.setText(resources.getString(R.string.pre_device_name) + dataBean
                .getProductName());
    }

    /**
     * Inflates a new view on every call, so each selection change creates fresh views for both
     * tabs involved.
     */
    private View getSelectedTabCustomView(String title) {
        View view = View.inflate(mActivity, R.layout.layout_device_info_tab_title_selected, null);
        TextView tvDeviceInfoTabTitleSelected = view.findViewById(R
                .id.tv_device_info_tab_title_selected);
        tvDeviceInfoTabTitleSelected.setText(title);
        return view;
    }

    /**
     * Unselected counterpart of getSelectedTabCustomView, also inflating a new view per call.
     */
    private View getUnselectedTabCustomView(String title) {
        View view = View.inflate(mActivity, R.layout.layout_device_info_tab_title_unselected,
                null);
        TextView tvDeviceInfoTabTitleUnselected = view.findViewById(R
                .id.tv_device_info_tab_title_unselected);
        tvDeviceInfoTabTitleUnselected.setText(title);
        return view;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_device_info;
    }

    /**
     * Only the two charge date fields register this listener, and both exist only for "CAR"
     * devices.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_device_info_charge_record_start_date:
                selectStartDate(mTvDeviceInfoChargeRecordStartDate);
                break;
            case R.id.tv_device_info_charge_record_end_date:
                selectEndDate(mTvDeviceInfoChargeRecordEndDate);
                break;
        }
    }

    /**
     * A fast second tap is dropped. The picker opens on the current end date; an accepted pick
     * sets the field and reloads in mode 0, or shows the network dialog when offline.
     */
    private void selectEndDate(final TextView textView) {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        // The start date is read when the picker opens, so the check compares against that value.
        final String startDate = mTvDeviceInfoChargeRecordStartDate.getText().toString().trim();
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The first check pairs the start date with the picked date; if it fails, the
                // start-after-end toast is shown and nothing changes.
                if (mDeviceInfoPresenter.checkStartEndDateEqual(startDate, MerchantPhoneUtil.getDateString(date))) {
                    // The second check pairs the picked date with the no-argument date string; if
                    // it fails, the future-date toast is shown and the field keeps its old text.
                    if (mDeviceInfoPresenter.checkStartEndDateEqual(MerchantPhoneUtil.getDateString(date), MerchantPhoneUtil.getDateString())) {
                        textView.setText(MerchantPhoneUtil.getDateString(date));
                        // When offline, the new end date stays in the field, and the next load in
                        // any mode sends it.
                        if (MerchantPhoneUtil.isNetworkConnected(mActivity)) {
                            // Mode 0 shows the dialog and restarts at page 0, and a success
                            // replaces the rows with the new range.
                            realLoadChargeRecordMessageData(mDeviceInfoChargeRecordParam, 0, mPtrlvDeviceInfoChargeRecordList);
                        } else {
                            showNetworkFailDialog();
                        }
                    } else {
                        // 不可超过当前日期
                        MerchantPhoneToast.showShort(R.string.should_not_be_future_date);
                    }
                } else {
                    // 开始日期不能大于结束日期
                    MerchantPhoneToast.showShort(R.string.start_date_should_not_be_logger_than_end_date);
                }
            }
        });
        // The picker is preset to the date now in the end field, parsed by getDateFromStr.
        Calendar calendar = Calendar.getInstance();
        String endDateStr = mTvDeviceInfoChargeRecordEndDate.getText().toString().trim();
        Date dateFromStr = MerchantPhoneUtil.getDateFromStr(endDateStr);
        calendar.setTime(dateFromStr);
        TimePickerView timePickerView = getTimePickerView(timePickerBuilder, calendar);
        timePickerView.show();
    }

    /**
     * Like selectEndDate, but the picked start date is checked only against the end date read when
     * the picker opens; no upper limit is checked here.
     */
    private void selectStartDate(final TextView startDate) {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        final String endDate = mTvDeviceInfoChargeRecordEndDate.getText().toString().trim();
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // If the check fails, the start-after-end toast is shown and the field keeps its
                // old text.
                if (mDeviceInfoPresenter.checkStartEndDateEqual(MerchantPhoneUtil.getDateString(date), endDate)) {
                    startDate.setText(MerchantPhoneUtil.getDateString(date));
                    if (MerchantPhoneUtil.isNetworkConnected(mActivity)) {
                        realLoadChargeRecordMessageData(mDeviceInfoChargeRecordParam, 0, mPtrlvDeviceInfoChargeRecordList);
                    } else {
                        showNetworkFailDialog();
                    }
                } else {
                    // 开始日期不能大于结束日期
                    MerchantPhoneToast.showShort(R.string.start_date_should_not_be_logger_than_end_date);
                }
            }
        });
        Calendar calendar = Calendar.getInstance();
        String startDateStr = mTvDeviceInfoChargeRecordStartDate.getText().toString().trim();
        Date dateFromStr = MerchantPhoneUtil.getDateFromStr(startDateStr);
        calendar.setTime(dateFromStr);
        TimePickerView timePickerView = getTimePickerView(timePickerBuilder, calendar);
        timePickerView.show();
    }

    /**
     * Presets the picker to the given calendar and builds it as a dialog. When a dialog exists,
     * the container is widened to full width with zero side margins and centered, and the window
     * behind gets a 0.3 dim.
     */
    private TimePickerView getTimePickerView(TimePickerBuilder timePickerBuilder, Calendar calendar) {
        timePickerBuilder.setDate(calendar);
        timePickerBuilder.isDialog(true);
        TimePickerView timePickerView = timePickerBuilder.build();
        // 修改样式，使靠边
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout()
                    .setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return timePickerView;
    }
}
