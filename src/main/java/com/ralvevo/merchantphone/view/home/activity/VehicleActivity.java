/*
 * Shows vehicles under five tabs (all, online, offline, warning, repair) in a ViewPager, with the
 * title bar's action handed to the presenter's search entry. initActivity builds the title and
 * fragment lists at matching indexes, initView binds them to the pager and tab strip, and initData
 * jumps to the page named by the launching intent, so these must run in that order. Only the
 * selected tab shows an inflated custom title view, and the other tabs fall back to the plain page
 * title.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.annotation.SuppressLint;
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
import com.ralvevo.merchantphone.dagger.component.home.DaggerVehicleComponent;
import com.ralvevo.merchantphone.view.home.fragment.VehicleAllFragment;
import com.ralvevo.merchantphone.view.home.fragment.VehicleOfflineFragment;
import com.ralvevo.merchantphone.view.home.fragment.VehicleOnlineFragment;
import com.ralvevo.merchantphone.view.home.fragment.VehicleRepairFragment;
import com.ralvevo.merchantphone.view.home.fragment.VehicleWarnFragment;
import com.ralvevo.merchantphone.view.home.presenter.VehiclePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class VehicleActivity extends BaseActivity {

    private TabLayout mTlVehicleTitleContent;
    private ViewPager mVpVehiclePageContent;
    private ArrayList<String> mTitleList;
    private ArrayList<Fragment> mFragmentList;
    @Inject
    VehiclePresenter mVehiclePresenter;

    @Override
    public void initActivity() {
        // Injection fills mVehiclePresenter here; the title bar listener reads it only when
        // clicked, which is after this call.
        DaggerVehicleComponent.create().inject(this);
        titleBar(R.string.vehicle, v -> mVehiclePresenter.enterSearch(mActivity));
        Resources resources = getResources();
        mTitleList = new ArrayList<>();
        // Titles are added in the same order as the fragments below, because the adapter and the
        // tab listener look both up by the same position.
        mTitleList.add(resources.getString(R.string.all));
        mTitleList.add(resources.getString(R.string.online));
        mTitleList.add(resources.getString(R.string.offline));
        mTitleList.add(resources.getString(R.string.warning));
        mTitleList.add(resources.getString(R.string.repair));
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new VehicleAllFragment());
        mFragmentList.add(new VehicleOnlineFragment());
        mFragmentList.add(new VehicleOfflineFragment());
        mFragmentList.add(new VehicleWarnFragment());
        mFragmentList.add(new VehicleRepairFragment());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle;
    }

    @Override
    protected void initView() {
        mTlVehicleTitleContent = findViewById(R.id.tl_vehicle_title_content);
        mVpVehiclePageContent = findViewById(R.id.vp_vehicle_page_content);
        mVpVehiclePageContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Hands back the instances created in initActivity, which must already have run.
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
        mTlVehicleTitleContent.setupWithViewPager(mVpVehiclePageContent);
        mTlVehicleTitleContent.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(getTabCustomView(mTitleList.get(tab.getPosition())));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view lets the tab show its default title from getPageTitle
                // again.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener was added after setupWithViewPager had already selected tab 0, so that
        // first selection never reached onTabSelected and its custom view has to be set here.
        mTlVehicleTitleContent.getTabAt(0).setCustomView(getTabCustomView(mTitleList.get(0)));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        initIntentData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String vehicleIndex = intent.getStringExtra("keyVehicleIndex");
            // The extra must be a decimal string, because Integer.parseInt throws
            // NumberFormatException on null or non-digits. ViewPager clamps a value outside 0 to 4
            // to the nearest page.
            mVpVehiclePageContent.setCurrentItem(Integer.parseInt(vehicleIndex));
        }
    }

    /**
     * 获取tab选中后标题样式定制view
     *
     * @param title 标题内容
     * @return 标题view
     */
    private View getTabCustomView(String title) {
        // With a null root, the layout's own root layout parameters are not applied; the lint
        // warning for that is suppressed.
        @SuppressLint("InflateParams") View customView = View.inflate(mActivity, R.layout.layout_vehicle_tab_title_selected, null);
        TextView tvContent = customView.findViewById(R.id.tv_vehicle_tab_title_selected);
        tvContent.setText(title);
        return customView;
    }
}
