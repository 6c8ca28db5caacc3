/*
 * Every search path goes through search(): typed text, the keyboard search key, a history tap or
 * the start extra. search() saves the text, refreshes the history and sends the keyword to the
 * global search address. The reply fills two parallel lists of group titles and their children,
 * which SearchContentAdapter reads by reference. The page then swaps the history block for the
 * expanded results. The injected presenter supplies the user's mobile, the history rows and the
 * network call.
 */
package com.ralvevo.merchantphone.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.SearchBean;
import com.ralvevo.merchantphone.bean.SearchContentBean;
import com.ralvevo.merchantphone.dagger.component.DaggerSearchComponent;
import com.ralvevo.merchantphone.database.entity.SearchHistory;
import com.ralvevo.merchantphone.network.CommonApiAddress;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Global search over alerts, repair orders and devices. Started with an optional
 * "keySearchContent" extra, which is searched at once. Every search is kept in the user's history,
 * which is listed while no results are shown.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until initActivity calls the component's inject; every later step uses it.
     */
    @Inject
    SearchPresenter mSearchPresenter;

    private EditText mEtSearchContent;
    private TextView mTvSearchSubmit;
    private LinearLayout mLlSearchHistoryLayout;
    private TextView mTvSearchClearHistory;
    private ListView mLvSearchHistory;
    private ExpandableListView mElvSearchContent;

    /**
     * Keyword passed in through the intent; null or empty means no automatic search.
     */
    private String mSearchContent;
    private String mMobile;
    /**
     * The history adapter holds this same list object, so the list is refilled in place and never
     * replaced.
     */
    private List<String> mHistoryList = new ArrayList<>();
    private ArrayAdapter<String> mHistoryAdapter;
    /**
     * Parallel with mChildList: the title at index i heads the children at index i, so both lists
     * are cleared and appended together.
     */
    private List<String> mGroupList = new ArrayList<>();
    private List<List<? extends SearchContentBean>> mChildList = new ArrayList<>();
    private SearchContentAdapter mSearchContentAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initActivity() {
        DaggerSearchComponent.create().inject(this);
        mSearchContent = getIntent().getStringExtra("keySearchContent");
        titleBar(R.string.search);
        changeStatusIconColor(true);
    }

    @Override
    protected void initView() {
        mEtSearchContent = findViewById(R.id.et_search_content);
        mTvSearchSubmit = findViewById(R.id.tv_search_submit);
        mLlSearchHistoryLayout = findViewById(R.id.ll_search_history_layout);
        mTvSearchClearHistory = findViewById(R.id.tv_search_clear_history);
        mLvSearchHistory = findViewById(R.id.lv_search_history);
        mElvSearchContent = findViewById(R.id.elv_search_content);
    }

    @Override
    protected void initListener() {
        mTvSearchSubmit.setOnClickListener(this);
        mTvSearchClearHistory.setOnClickListener(this);
        mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mEtSearchContent.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        mHistoryAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mHistoryList);
        mLvSearchHistory.setAdapter(mHistoryAdapter);
        mLvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mHistoryList because the adapter was built on
                // that list.
                String history = mHistoryList.get(position);
                mEtSearchContent.setText(history);
                search(history);
            }
        });

        mSearchContentAdapter = new SearchContentAdapter(mActivity, mGroupList, mChildList);
        mElvSearchContent.setAdapter(mSearchContentAdapter);
    }

    @Override
    protected void initData() {
        // Must run before showHistory, which loads history for this mobile.
        mMobile = mSearchPresenter.getUserMobile();
        showHistory();

        // For example, an extra of "pump" fills the field and is searched at once, after the
        // history list has loaded.
        if (!TextUtils.isEmpty(mSearchContent)) {
            mEtSearchContent.setText(mSearchContent);
            search(mSearchContent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_submit:
                search(mEtSearchContent.getText().toString().trim());
                break;
            case R.id.tv_search_clear_history:
                // Clears this user's history, then reloads the list from storage.
                mSearchPresenter.clearHistorySearch(mMobile);
                showHistory();
                break;
            default:
                break;
        }
    }

    private void showHistory() {
        mHistoryList.clear();
        for (SearchHistory searchHistory : mSearchPresenter.getSearchHistoryList(mMobile)) {
            mHistoryList.add(searchHistory.getSearchContent());
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    private void search(String content) {
        // Empty text is rejected before anything is saved or sent. The typed and keyboard paths
        // trim first, so text of only spaces also counts as empty.
        if (TextUtils.isEmpty(content)) {
            MerchantPhoneToast.showShort(R.string.search_content_cannot_be_empty);
            return;
        }
        // Saved before the request, so a search stays in history even if the request fails.
        mSearchPresenter.saveHistory(mMobile, content);
        showHistory();

        // Both callbacks dismiss this dialog, so it closes on success, on a false status and on
        // failure.
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        String token = SpUtil.getString("keyLoginToken");
        // The request body carries a single "keyword" entry holding the search text.
        String param = GsonUtil.toJSON(Collections.singletonMap("keyword", content));

        mSearchPresenter.realSearch(CommonApiAddress.URL_GLOBAL_SEARCH, token, param, SearchBean.class,
                new CommonApiCallback<SearchBean>() {
                    @Override
                    public void onFail(String errorMsg) {
                        mMerchantPhoneDialog.dismiss();
                        MerchantPhoneToast.showShort(errorMsg);
                    }

                    @Override
                    public void onSuccess(SearchBean searchBean) {
                        mMerchantPhoneDialog.dismiss();
                        // A reply with status false shows its message and leaves the current
                        // results and history view as they were.
                        if (searchBean.isStatus()) {
                            showResult(searchBean.getData());
                        } else {
                            MerchantPhoneToast.showShort(searchBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows the non-empty groups in the order alerts, orders, devices, all expanded.
     */
    private void showResult(SearchBean.DataBean data) {
        // Earlier results are dropped before the new reply is added.
        mGroupList.clear();
        mChildList.clear();
        // A null data object makes every group skip, which leads to the no-result toast. Example:
        // empty alerts, two orders and one device give groups [orders, devices] at indexes 0 and
        // 1.
        addGroup(R.string.search_group_alert, data == null ? null : data.getAlertList());
        addGroup(R.string.search_group_order, data == null ? null : data.getOrderList());
        addGroup(R.string.search_group_device, data == null ? null : data.getDeviceList());
        mSearchContentAdapter.notifyDataSetChanged();

        // Without any result the history stays on the page.
        if (mGroupList.isEmpty()) {
            MerchantPhoneToast.showShort(R.string.search_no_result);
        }
        // Expands after the adapter is notified, so each index refers to a current group; with no
        // groups the loop does nothing.
        for (int i = 0; i < mGroupList.size(); i++) {
            mElvSearchContent.expandGroup(i);
        }
        mLlSearchHistoryLayout.setVisibility(mGroupList.isEmpty() ? View.VISIBLE : View.GONE);
        mElvSearchContent.setVisibility(mGroupList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void addGroup(int title, List<? extends SearchContentBean> children) {
        // Skipping null or empty lists keeps a group header from appearing without children.
        if (children != null && !children.isEmpty()) {
            mGroupList.add(getString(title));
            // A copy the adapter may remove deleted alerts from.
            mChildList.add(new ArrayList<>(children));
        }
    }
}
