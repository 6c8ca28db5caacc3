/*
 * Hosts five fragment pages in a ViewPager under a TabLayout, with a title bar action that hands
 * off to the injected presenter's search. mTitleList and mFragmentList are filled in the same
 * order in initActivity, so position n of one matches position n of the other, and the pager
 * adapter reads both by position. The selected tab shows a custom title view, and an intent extra
 * picks which page opens first.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.dagger.component.home.DaggerGlorietteComponent;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteAllFragment;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteOfflineFragment;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteOnlineFragment;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteRepairFragment;
import com.ralvevo.merchantphone.view.home.fragment.GlorietteWarnFragment;
import com.ralvevo.merchantphone.view.home.presenter.GloriettePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 描述：首页里面的设备列表
 */
public class GlorietteActivity extends BaseActivity {

    /**
     * Gloriette界面控制的P层
     */
    @Inject
    GloriettePresenter mGloriettePresenter;
    /**
     * display Gloriette title
     */
    private ArrayList<String> mTitleList;
    /**
     * display gloriette fragment
     */
    private ArrayList<Fragment> mFragmentList;
    /**
     * Gloriette title content
     */
    private TabLayout mTlGlorietteTitleContent;
    /**
     * Gloriette page content
     */
    private ViewPager mVpGloriettePageContent;

    @Override
    public void initActivity() {
        // Injection must happen first so mGloriettePresenter is set before the search action can
        // be tapped.
        DaggerGlorietteComponent.create().inject(this);
        // set title bar
        titleBar(R.string.gloriette, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enter search
                mGloriettePresenter.enterSearch(mActivity);
            }
        });
        Resources resource = getResources();
        // init title list
        mTitleList = new ArrayList<>();
        // Titles and fragments are added in matching order. Adding or reordering a page means
        // changing both lists together, or tabs show the wrong title.
        mTitleList.add(resource.getString(R.string.all));
        mTitleList.add(resource.getString(R.string.online));
        mTitleList.add(resource.getString(R.string.offline));
        mTitleList.add(resource.getString(R.string.warning));
        mTitleList.add(resource.getString(R.string.repair));
        // fragment list
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new GlorietteAllFragment());
        mFragmentList.add(new GlorietteOnlineFragment());
        mFragmentList.add(new GlorietteOfflineFragment());
        mFragmentList.add(new GlorietteWarnFragment());
        mFragmentList.add(new GlorietteRepairFragment());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_gloriette;
    }

    @Override
    protected void initView() {
        mTlGlorietteTitleContent = findViewById(R.id.tl_gloriette_title_content);
        mVpGloriettePageContent = findViewById(R.id.vp_gloriette_page_content);
        // The adapter hands back the fragments built in initActivity. getCount follows the
        // fragment list, so the title list must be at least as long.
        mVpGloriettePageContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // Builds one tab per page, each titled from getPageTitle.
        mTlGlorietteTitleContent.setupWithViewPager(mVpGloriettePageContent);

        // Tab 0 gets its custom view by a direct call after this, because it is already selected
        // when the listener is added.
        mTlGlorietteTitleContent.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab swaps in the inflated selected-title view. Unselecting sets the
                // custom view back to null, so the tab returns to its plain title.
                tab.setCustomView(getTabCustomView(mTitleList.get(tab.getPosition())));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // 设置默认的
        mTlGlorietteTitleContent.getTabAt(0).setCustomView(getTabCustomView(mTitleList.get(0)));
    }

    @Override
    protected void initListener() {
    }

    /**
     * Reading the intent here needs the pager that initView set up.
     */
    @Override
    protected void initData() {
        // init intent data
        initIntentData();
    }

    /**
     * init intent data
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // get index
            String index = intent.getStringExtra("keyGlorietteIndex");
            // The extra is parsed as an int page index, 0 for the first of the five pages.
            // Changing the pager page also selects the matching tab, which gets the custom title
            // view.
            mVpGloriettePageContent.setCurrentItem(Integer.parseInt(index));
        }
    }

    /**
     * 获得车辆标题自定义的数据
     *
     * @param title 标题
     * @return 车辆标题自定义的数据
     */
    private View getTabCustomView(String title) {
        // A fresh view is inflated on each selection, carrying only the title text.
        View view = View.inflate(mActivity, R.layout.layout_vehicle_tab_title_selected, null);
        TextView tvTitle = view.findViewById(R.id.tv_vehicle_tab_title_selected);
        tvTitle.setText(title);
        return view;
    }

}
