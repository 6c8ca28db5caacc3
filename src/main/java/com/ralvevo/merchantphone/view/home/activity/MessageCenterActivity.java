/*
 * Shows two pull-to-refresh message lists, vehicle and gloriette, as the two pages of a ViewPager
 * under a TabLayout, and keeps them in step with the server through the injected presenter. Each
 * list has a MessageCenterParam holding its page, a bean list shared with its adapter, and a
 * loaded flag. loadVehicleMessageData and loadGlorietteMessageData fill a list, replacing or
 * appending rows by load type. Tapping a row marks it read and then opens its detail, deleting a
 * row removes it once the server agrees, and the title-bar action clears the loaded messages of
 * the type in mDeviceType. initActivity must fill mTitleList and mViewList, and initView must find
 * the tab layout and pager, before initListener and initData use them.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.home.MessageCenterBean;
import com.ralvevo.merchantphone.bean.home.MessageClearBean;
import com.ralvevo.merchantphone.bean.home.MessageDeleteBean;
import com.ralvevo.merchantphone.bean.home.MessageReadBean;
import com.ralvevo.merchantphone.bean.home.params.MessageCenterParam;
import com.ralvevo.merchantphone.bean.home.params.MessageClearParam;
import com.ralvevo.merchantphone.bean.home.params.MessageDeleteParam;
import com.ralvevo.merchantphone.bean.home.params.MessageReadParam;
import com.ralvevo.merchantphone.dagger.component.home.DaggerMessageCenterComponent;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.adapter.MessageCenterAdapter;
import com.ralvevo.merchantphone.view.home.presenter.MessageCenterPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {

    public static final String CAR = "CAR";
    public static final String GARBAGE = "GARBAGE";

    /**
     * Filled by the Dagger component in initActivity; every load, read, delete and clear request
     * goes through it, so injection must happen before any of them.
     */
    @Inject
    MessageCenterPresenter mMessageCenterPresenter;

    private TabLayout mTlMessageCenterTitleLayout;
    private ViewPager mVpMessageCenterContent;

    /**
     * Tab titles in page order, index 0 vehicle and index 1 gloriette; the tab listener looks
     * titles up by tab position, so this order must match mViewList.
     */
    private ArrayList<String> mTitleList;
    /**
     * The two page views, inflated once in initActivity and handed out again by the pager adapter;
     * index 0 holds the vehicle list and index 1 the gloriette list.
     */
    private ArrayList<View> mViewList;

    private PullToRefreshListView mPtrlvVehicleMessageContent,
            mPtrlvGlorietteMessageContent;//下拉刷新

    /**
     * Read only when the two params below are built; paging afterwards changes the page inside
     * each param, never this field.
     */
    private int mPage = 0;  //当前页，第一页
    private int mSize = 10; //每页几条
    /**
     * Type of the selected tab, "CAR" for index 0 and "GARBAGE" otherwise; the clear action, row
     * clicks, the clear reply and the delete reply read it to choose which list to touch.
     */
    private String mDeviceType = "CAR"; //设置默认类型
    /**
     * Sent with every delete request; no shown code changes it.
     */
    private String mType = "ALL"; //设置默认类型

    // 是否已加载过数据，避免切换标签时重复请求
    private boolean mCarLoaded = false;
    private boolean mGarbageLoaded = false;

    /**
     * Page state of the vehicle list: pull-down sets its page to 0, pull-up adds 1, and a failed
     * or refused pull-up takes the 1 back. Field initialisers run in order, so mPage and mSize are
     * set already and this starts at page 0 with 10 rows per page.
     */
    private MessageCenterParam mVehicleMessageParam = new MessageCenterParam(mPage,mSize,"CAR");
    /**
     * Page state of the gloriette list, kept the same way; it differs from the vehicle param only
     * in its type string.
     */
    private MessageCenterParam mGlorietteMessageParam = new MessageCenterParam(mPage,mSize,"GARBAGE");

    private MessageCenterAdapter mVehicleMessageAdapter, mGlorietteMessageAdapter;
    /**
     * Rows behind each adapter; positions from the adapters' click and delete callbacks index into
     * these lists, and every change is followed by notifyDataSetChanged.
     */
    private List<MessageCenterBean.DataBean.ContentsBean> mVehicleContentsBeanList = new ArrayList<>();
    private List<MessageCenterBean.DataBean.ContentsBean> mGlorietteContentsBeanList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initActivity() {
        // Injection comes first, since the title-bar listener and every later request call the
        // presenter.
        DaggerMessageCenterComponent.create().inject(this);

        // The lambda reads mDeviceType when clicked, not now, so the clear always targets the tab
        // selected at that moment.
        titleBar(R.string.dynamic_message, 1.0f,view -> databaseDataClear(mDeviceType));

        // 状态栏颜色
        changeStatusIconColor(true);

        // 标题
        Resources resources = getResources();
        mTitleList = new ArrayList<>();
        mTitleList.add(resources.getString(R.string.vehicle_message));
        mTitleList.add(resources.getString(R.string.gloriette_message));

        mViewList = new ArrayList<>();
        // Pages are inflated without a parent; the pager adapter attaches them later.
        mViewList.add(View.inflate(mActivity, R.layout.layout_vehicle_message, null));
        mViewList.add(View.inflate(mActivity, R.layout.layout_gloriette_message, null));
    }

    //清空本类消息
    private void databaseDataClear(String deviceType) {
        //获取登录token
        String token = SpUtil.getString("keyLoginToken");
        // Ids come only from rows already fetched into the chosen list.
        ArrayList<Integer> alertIds = new ArrayList<>();
        // 判断是车辆类型还是垃圾桶类型
        if (deviceType.equals("CAR")) {
            for (MessageCenterBean.DataBean.ContentsBean item : mVehicleContentsBeanList) {
                alertIds.add(item.getAlertId());
            }
        } else {
            for (MessageCenterBean.DataBean.ContentsBean item : mGlorietteContentsBeanList) {
                alertIds.add(item.getAlertId());
            }
        }
        // An empty list stops here with a toast, sending no request and showing no dialog.
        if (alertIds.size() <= 0) {
            MerchantPhoneToast.showShort(R.string.no_message_can_be_clear);
            return;
        }
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();

        // The ids go as JSON in the request; for example, two rows with alert ids 7 and 9 send a
        // MessageClearParam holding [7, 9].
        String json = GsonUtil.toJSON(new MessageClearParam(alertIds));

        mMessageCenterPresenter.databaseDataClear(CommonApiAddress.URL_CLEAR_MESSAGES,
                token, json, MessageClearBean.class,new CommonApiCallback<MessageClearBean>() {
                    @Override
                    public void onFail(String message) {
                        mMerchantPhoneDialog.dismiss();
                        MerchantPhoneToast.showShort(message);
                    }

                    @Override
                    public void onSuccess(MessageClearBean messageClearBean) {
                        mMerchantPhoneDialog.dismiss();
                        if (messageClearBean.isStatus()){
                            MerchantPhoneToast.showShort(messageClearBean.getMessage());
                            // After a successful clear the list is emptied, its page put back to
                            // 0 and its loaded flag reset, so the next tab selection loads that
                            // type again.
                            viewDataClear();
                        }else {
                            MerchantPhoneToast.showShort(messageClearBean.getMessage());
                        }
                    }
                });
    }

    //清空本类消息
    private void viewDataClear() {
        // 判断是车辆类型还是垃圾桶类型
        if (mDeviceType.equals("CAR")) {
            // mDeviceType is read when the reply arrives, so the list emptied is the one of the
            // tab selected then.
            mVehicleContentsBeanList.clear();
            mVehicleMessageAdapter.notifyDataSetChanged();
            mVehicleMessageParam.setPage(0);
            mCarLoaded = false;
        } else {
            mGlorietteContentsBeanList.clear();
            mGlorietteMessageAdapter.notifyDataSetChanged();
            mGlorietteMessageParam.setPage(0);
            mGarbageLoaded = false;
        }
    }

    //根据跳转传入的类型加载消息列表
    private void initIntentData() {
        // Both pages are wired before any load, so each adapter exists when a reply calls
        // notifyDataSetChanged.
        initVehicleView(mViewList.get(0)); // 初始化车辆消息
        initGlorietteView(mViewList.get(1)); // 初始化垃圾桶消息

        Intent intent = getIntent();
        String messageType = intent.getStringExtra("keyMessage");
        // A missing or empty extra returns with nothing loaded; the lists then wait for the tab
        // listener.
        if (TextUtils.isEmpty(messageType) || messageType == null) {
            return;
        }
        switch (messageType) {
            // Only the vehicle list loads here and the pager stays on page 0; the gloriette list
            // waits for a tab selection.
            case "vehicle":

                // 加载车辆信息,当前选中车辆信息
                loadVehicleMessageData(mVehicleMessageParam, 0);
                break;
            // The gloriette load starts before the page switch, so mGarbageLoaded is already true
            // if the switch fires onTabSelected, which then loads only the vehicle list.
            case "gloriette":
                // 加载回收箱信息,当前选中回收箱信息
                loadGlorietteMessageData(mGlorietteMessageParam, 0);

                // 回收箱viewPager选中项
                mVpMessageCenterContent.setCurrentItem(1);
                break;
            // Any other value loads nothing here.
            default:

                break;
        }
    }

    /**
     * Sets up the gloriette page: both pull directions, no dividers or scrollbar, and an adapter
     * over mGlorietteContentsBeanList whose row callbacks lead to setMessageRead and
     * databaseDataDelete.
     */
    private void initGlorietteView(View glorietteView) {
        mPtrlvGlorietteMessageContent = glorietteView.findViewById(R.id.ptrlv_gloriette_message_content);
        mPtrlvGlorietteMessageContent.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrlvGlorietteMessageContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 0; load type 1 makes a successful reply replace the
                // rows instead of appending.
                mGlorietteMessageParam.setPage(0);
                loadGlorietteMessageData(mGlorietteMessageParam, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //  当前页+1
                mGlorietteMessageParam.setPage(mGlorietteMessageParam.getPage() + 1);
                // Load type 2 appends; if the request fails or is refused, the callback takes the
                // page back by one, so asking page 3 and failing leaves page 2.
                loadGlorietteMessageData(mGlorietteMessageParam, 2);
            }
        });

        ListView refreshableView = mPtrlvGlorietteMessageContent.getRefreshableView();
        refreshableView.setDivider(null);
        refreshableView.setVerticalScrollBarEnabled(false);

        // The adapter and its callbacks are made once; a later call only refreshes the existing
        // adapter.
        if (mGlorietteMessageAdapter == null) {
            mGlorietteMessageAdapter = new MessageCenterAdapter(mActivity, mGlorietteContentsBeanList);
            refreshableView.setAdapter(mGlorietteMessageAdapter);
            mGlorietteMessageAdapter.setOnItemLayoutClickListener(new MessageCenterAdapter.OnItemLayoutClickListener() {
                @Override
                public void onItemLayoutClicked(int position) {
                    // 设置消息已经读
                    int alertId = mGlorietteContentsBeanList.get(position).getAlertId();
                    // mDeviceType at click time is passed on, so the reply marks the row in that
                    // list even if the tab changes meanwhile.
                    setMessageRead(alertId, position, mDeviceType);
                }
            });
            mGlorietteMessageAdapter.setOnItemLayoutDeleteListener(new MessageCenterAdapter.OnItemLayoutDeleteListener() {
                @Override
                public void onItemLayoutDeleted(int position) {
                    // 向服务器请求设置删除
                    int alertId = mGlorietteContentsBeanList.get(position).getAlertId();
                    // The row's position is carried to the reply, which removes that index once
                    // the server agrees.
                    databaseDataDelete(alertId, position);
                }
            });
        } else {
            mGlorietteMessageAdapter.notifyDataSetChanged();
        }
    }

    // 删除数据
    private void databaseDataDelete(int alertId, int position) {
        // The loading dialog blocks the screen until the reply; both outcomes dismiss it and toast
        // the server's message.
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        String token = SpUtil.getString("keyLoginToken");
        // The JSON pairs the row's alert id with mType.
        String json = GsonUtil.toJSON(new MessageDeleteParam(alertId, mType));
        mMessageCenterPresenter.databaseDataDelete(CommonApiAddress.URL_DELETE_MESSAGE,
                token, json, MessageDeleteBean.class,new CommonApiCallback<MessageDeleteBean>() {
                    @Override
                    public void onFail(String message) {
                        mMerchantPhoneDialog.dismiss();
                        MerchantPhoneToast.showShort(message);
                    }

                    @Override
                    public void onSuccess(MessageDeleteBean messageDeleteBean) {
                        mMerchantPhoneDialog.dismiss();
                        if (messageDeleteBean.isStatus()){
                            MerchantPhoneToast.showShort(messageDeleteBean.getMessage());
                            // position is the index from the click, so the row must still be at
                            // that index when the reply comes.
                            viewDataDelete(mDeviceType,position);
                        }else{
                            MerchantPhoneToast.showShort(messageDeleteBean.getMessage());
                        }
                    }
                });
    }

    //消息列表：删除、显示
    private void viewDataDelete(String deviceType, int position) {
        // Removing by index shifts later rows up by one, e.g. removing index 2 from five rows
        // leaves indexes 0 to 3; the adapter refresh redraws them.
        if (deviceType.equals("CAR")) {
            mVehicleContentsBeanList.remove(position);
            mVehicleMessageAdapter.notifyDataSetChanged();
        } else {
            mGlorietteContentsBeanList.remove(position);
            mGlorietteMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of initGlorietteView for the vehicle page, its param, its list and its adapter.
     */
    private void initVehicleView(View vehicleView) {
        mPtrlvVehicleMessageContent = vehicleView.findViewById(R.id.ptrlv_vehicle_message_content);
        //  设置可以上拉，可以下拉
        mPtrlvVehicleMessageContent.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrlvVehicleMessageContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 当前页为0
                mVehicleMessageParam.setPage(0);
                loadVehicleMessageData(mVehicleMessageParam, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //  当前页+1
                mVehicleMessageParam.setPage(mVehicleMessageParam.getPage() + 1);
                loadVehicleMessageData(mVehicleMessageParam, 2);
            }
        });

        ListView refreshableView = mPtrlvVehicleMessageContent.getRefreshableView();
        refreshableView.setDivider(null);
        refreshableView.setVerticalScrollBarEnabled(false);


        // Made once, like the gloriette adapter; a repeat call only refreshes it.
        if (mVehicleMessageAdapter == null) {
            mVehicleMessageAdapter = new MessageCenterAdapter(mActivity, mVehicleContentsBeanList);
            refreshableView.setAdapter(mVehicleMessageAdapter);

            mVehicleMessageAdapter.setOnItemLayoutClickListener(new MessageCenterAdapter.OnItemLayoutClickListener() {
                @Override
                public void onItemLayoutClicked(int position) {
                    // 设置消息已经读
                    int alertId = mVehicleContentsBeanList.get(position).getAlertId();
                    setMessageRead(alertId, position, mDeviceType);
                }
            });

            mVehicleMessageAdapter.setOnItemLayoutDeleteListener(new MessageCenterAdapter.OnItemLayoutDeleteListener() {
                @Override
                public void onItemLayoutDeleted(int position) {
                    // 向服务器请求设置删除
                    int alertId = mVehicleContentsBeanList.get(position).getAlertId();
                    databaseDataDelete(alertId, position);
                }
            });
        } else {
            mVehicleMessageAdapter.notifyDataSetChanged();
        }
    }

    // 设置消息已读
    private void setMessageRead(int alertId, int position, String deviceType) {
        // The row's read status becomes 1 only after the server reports success, and only then
        // does the detail open; a refusal shows the message and opens nothing.
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        String token = SpUtil.getString("keyLoginToken");
        String json = GsonUtil.toJSON(new MessageReadParam(alertId));
        mMessageCenterPresenter.setMessageRead(CommonApiAddress.URL_SET_MESSAGE_READ,
                token,json,MessageReadBean.class,new CommonApiCallback<MessageReadBean>() {
                    @Override
                    public void onFail(String message) {
                        mMerchantPhoneDialog.dismiss();
                        MerchantPhoneToast.showShort(message);
                    }

                    @Override
                    public void onSuccess(MessageReadBean messageReadBean) {
                        mMerchantPhoneDialog.dismiss();
                        if (messageReadBean.isStatus()){
                            // deviceType is the value captured at click time, so the clicked list
                            // is the one updated.
                            if (deviceType.equals("CAR")) {
                                mVehicleContentsBeanList.get(position).setReadStatus(1);
                                mVehicleMessageAdapter.notifyDataSetChanged();
                            } else {
                                mGlorietteContentsBeanList.get(position).setReadStatus(1);
                                mGlorietteMessageAdapter.notifyDataSetChanged();
                            }
                            // 处理完消息已读，进入详情界面
                            enterMessageDetail(messageReadBean);
                        }else {
                            MerchantPhoneToast.showShort(messageReadBean.getMessage());
                        }
                    }
                });
    }

    //消息详情
    private void enterMessageDetail(MessageReadBean bean) {

        // The presenter gets the read reply itself, not the clicked row, to open the detail.
        mMessageCenterPresenter.enterMessageDetail(mActivity,bean);
    }

    // 加载回收箱消息信息列表
    private void loadGlorietteMessageData(MessageCenterParam param, int loadType) {
        // Set when asked, not when the reply comes, so a tab selected meanwhile doesn't load the
        // same page again.
        mGarbageLoaded = true;
        // Only a first load, type 0, uses the blocking dialog; pulls use the list's own refresh
        // indicator, which onRefreshComplete stops.
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
        }
        String token = SpUtil.getString("keyLoginToken");

        String json = GsonUtil.toJSON(param);

        // The same presenter call and address serve both lists; only the type inside param tells
        // the requests apart.
        mMessageCenterPresenter.loadVehicleMessageData(CommonApiAddress.URL_LOAD_DYNAMIC_MESSAGE,
                token, json, MessageCenterBean.class,new CommonApiCallback<MessageCenterBean>() {
                    @Override
                    public void onFail(String message) {
                        if (loadType == 0) {
                            // Only a failed first load leaves the list to load on the next tab
                            // selection; a failed pull keeps the rows and page already shown.
                            mGarbageLoaded = false;
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            if (loadType == 2) {
                                // The next pull-up asks for the page that failed again.
                                param.setPage(param.getPage() - 1);
                            }
                            mPtrlvGlorietteMessageContent.onRefreshComplete();
                        }
                        MerchantPhoneToast.showShort(message);
                    }

                    @Override
                    public void onSuccess(MessageCenterBean messageCenterBean) {
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            mPtrlvGlorietteMessageContent.onRefreshComplete();
                        }
                        // A reply with status false is a refusal: a pull-up takes its page back
                        // and the server's message is shown.
                        if (messageCenterBean.isStatus()){
                            if (loadType == 1) {
                                // Clearing only after a successful reply means a failed pull-down
                                // keeps the old rows on screen.
                                mGlorietteContentsBeanList.clear();
                            }
                            // 显示回收箱消息信息
                            List<MessageCenterBean.DataBean.ContentsBean> contents = messageCenterBean.getData().getContents();
                            // An empty page adds nothing and picks its toast by load type: a first
                            // load or pull-down says there are no messages, a pull-up says there
                            // is no more data.
                            if (contents.size() <= 0) {

                                // The title bar is set up again with -1.0f when the reply is empty
                                // and with 1.0f when it has rows.
                                titleBar(R.string.dynamic_message, -1.0f,view -> databaseDataClear(mDeviceType));
                                if (loadType == 1) {
                                    MerchantPhoneToast.showShort(R.string.no_finished_message);
                                } else if (loadType != 0) {
                                    MerchantPhoneToast.showShort(R.string.no_more_data);
                                } else {
                                    MerchantPhoneToast.showShort(R.string.no_finished_message);
                                }

                            } else {
                                titleBar(R.string.dynamic_message,1.0f,view -> databaseDataClear(mDeviceType));
                                // Appending covers both pulls: after a pull-down the list was just
                                // cleared, after a pull-up the new page follows the old rows.
                                mGlorietteContentsBeanList.addAll(contents);
                                mGlorietteMessageAdapter.notifyDataSetChanged();
                            }
                        }else{
                            if (loadType == 2) {
                                param.setPage(param.getPage() - 1);
                            }
                            MerchantPhoneToast.showShort(messageCenterBean.getMessage());
                        }
                    }
                });
    }

    // 加载车辆消息信息列表
    private void loadVehicleMessageData(MessageCenterParam param, int loadType) {
        // Set when asked, not when the reply comes, so a tab selected meanwhile doesn't load the
        // same page again.
        mCarLoaded = true;
        // Same flow as loadGlorietteMessageData for the vehicle list; empty replies use
        // no_vehicle_message instead of no_finished_message.
        if (loadType == 0) {
            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
        }
        String token = SpUtil.getString("keyLoginToken");
        String json = GsonUtil.toJSON(param);

        mMessageCenterPresenter.loadVehicleMessageData(CommonApiAddress.URL_LOAD_DYNAMIC_MESSAGE,
                token, json, MessageCenterBean.class,new CommonApiCallback<MessageCenterBean>() {
                    @Override
                    public void onFail(String message) {
                        if (loadType == 0) {
                            // Only a failed first load leaves the list to load on the next tab
                            // selection; a failed pull keeps the rows and page already shown.
                            mCarLoaded = false;
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            if (loadType == 2) {
                                // The next pull-up asks for the page that failed again.
                                param.setPage(param.getPage() - 1);
                            }
                            mPtrlvVehicleMessageContent.onRefreshComplete();
                        }
                        MerchantPhoneToast.showShort(message);

                    }

                    @Override
                    public void onSuccess(MessageCenterBean messageCenterBean) {
                        if (loadType == 0) {
                            mMerchantPhoneDialog.dismiss();
                        } else {
                            mPtrlvVehicleMessageContent.onRefreshComplete();
                        }
                        if (messageCenterBean.isStatus()){
                            // A pull-down's old rows go only once the server has answered with
                            // status true.
                            if (loadType == 1) {
                                mVehicleContentsBeanList.clear();
                            }
                            // 显示车辆消息信息
                            List<MessageCenterBean.DataBean.ContentsBean> contents = messageCenterBean.getData().getContents();
                            if (contents.size() <= 0) {
                                titleBar(R.string.dynamic_message, -1.0f,view -> databaseDataClear(mDeviceType));
                                if (loadType == 1) {
                                    MerchantPhoneToast.showShort(R.string.no_vehicle_message);
                                } else if (loadType != 0) {
                                    MerchantPhoneToast.showShort(R.string.no_more_data);
                                } else {
                                    MerchantPhoneToast.showShort(R.string.no_vehicle_message);
                                }
                            } else {
                                titleBar(R.string.dynamic_message, 1.0f,view -> databaseDataClear(mDeviceType));
                                // New rows join the end, so pages stay in request order, e.g. page
                                // 0 then page 1 gives rows 0 to 19 with a size of 10.
                                mVehicleContentsBeanList.addAll(contents);
                                mVehicleMessageAdapter.notifyDataSetChanged();
                            }
                        }else {
                            if (loadType == 2) {
                                param.setPage(param.getPage() - 1);
                            }
                            MerchantPhoneToast.showShort(messageCenterBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // Finds the tab layout and pager that initListener and initIntentData use.
        mTlMessageCenterTitleLayout = findViewById(R.id.tl_message_center_title_layout);
        mVpMessageCenterContent = findViewById(R.id.vp_message_center_content);
    }

    @Override
    protected void initListener() {
        // Pages are the two views in mViewList, reused rather than rebuilt: destroyItem only
        // detaches a view, and instantiateItem attaches the same one again.
        mVpMessageCenterContent.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViewList.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViewList.get(position));
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is the match.
                return view == object;
            }
        });
        // One tab is made for each of the two adapter pages; the visible titles come from the
        // custom views set below.
        mTlMessageCenterTitleLayout.setupWithViewPager(mVpMessageCenterContent);

        mTlMessageCenterTitleLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection swaps in a newly inflated selected-style view carrying the tab's
                // title.
                tab.setCustomView(null);
                tab.setCustomView(getSelectedTabCustomView(mTitleList.get(tab.getPosition())));

                int selectedTabPosition = mTlMessageCenterTitleLayout.getSelectedTabPosition();
                // Tab 0 is vehicle; any other position is gloriette.
                mDeviceType = selectedTabPosition == 0 ? "CAR" : "GARBAGE";
                // Both tabs are checked, not only the selected one, so selecting either tab loads
                // whichever list is still unloaded. A failed first load resets its flag to false,
                // so the next tab selection tries again.
                if (!mCarLoaded) { // 车辆消息没有加载过
                    // 加载车辆信息
                    loadVehicleMessageData(mVehicleMessageParam, 0);
                }
                if (!mGarbageLoaded) { // 回收箱消息没有加载过
                    // 加载回收箱信息
                    loadGlorietteMessageData(mGlorietteMessageParam, 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The deselected tab gets a newly inflated unselected-style view with its title.
                tab.setCustomView(null);
                tab.setCustomView(getUnselectedTabCustomView(mTitleList.get(tab.getPosition())));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is styled as selected and the second as unselected here; getTabAt relies
        // on the two tabs setupWithViewPager has just made.
        mTlMessageCenterTitleLayout.getTabAt(0).setCustomView(getSelectedTabCustomView(mTitleList.get(0)));
        mTlMessageCenterTitleLayout.getTabAt(1).setCustomView(getUnselectedTabCustomView(mTitleList.get(1)));
    }

    @Override
    protected void initData() {
        // Needs the pager from initView and the pages from initActivity, since it wires both lists
        // and may switch to the gloriette page.
        initIntentData();
    }

    /**
     * Inflates the selected-style tab layout with the given title, a new view on each call.
     */
    private View getSelectedTabCustomView(String title) {
        View selectedView = View.inflate(mActivity, R.layout.layout_device_info_tab_title_selected, null);
        TextView tvDeviceInfoTabTitleSelected = selectedView.findViewById(R.id.tv_device_info_tab_title_selected);
        tvDeviceInfoTabTitleSelected.setText(title);
        return selectedView;
    }

    /**
     * Unselected counterpart of getSelectedTabCustomView, also a new view on each call.
     */
    private View getUnselectedTabCustomView(String title) {
        View unselectedView = View.inflate(mActivity, R.layout.layout_device_info_tab_title_unselected, null);
        TextView tvDeviceInfoTabTitleUnselected = unselectedView.findViewById(R.id.tv_device_info_tab_title_unselected);
        tvDeviceInfoTabTitleUnselected.setText(title);
        return unselectedView;
    }
}
