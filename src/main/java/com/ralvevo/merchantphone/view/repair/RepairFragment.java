/*
 * Hosts the repair screen: a scan button, a new-repair button, and a TabLayout over a ViewPager
 * with five order-list fragments. initFragment injects the presenter and builds the titles and
 * fragments, which initView then hands to the pager adapter and the tab bar. The selected tab
 * shows a custom title view and the others show the plain title. Both buttons are debounced; the
 * presenter then opens the new-repair screen, or a barcode scan starts whose text onScanBarCode
 * forwards to the search screen.
 */
package com.ralvevo.merchantphone.view.repair;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseFragment;
import com.ralvevo.merchantphone.dagger.component.repair.DaggerRepairComponent;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.view.ScannerActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 套系-维修
 */
public class RepairFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mIvRepairScanner;
    private ImageView mIvRepairNewRepair;
    private TabLayout mTlRepairTitleLayout;
    private ViewPager mVpRepairContent;

    private ArrayList<Fragment> mFragmentList;
    private ArrayList<String> mTitleList;

    @Inject
    RepairPresenter mRepairPresenter;

    @Override
    protected void initData() {

    }

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_repair, null);
    }

    @Override
    public void initFragment() {
        DaggerRepairComponent.create().inject(this);
        Resources resources = getResources();
        // Titles and fragments are added in the same order, so index i in both lists is one tab.
        // getPageTitle and getItem depend on the two lists staying the same length.
        mTitleList = new ArrayList<>();
        mTitleList.add(resources.getString(R.string.all));
        mTitleList.add(resources.getString(R.string.uied));
        mTitleList.add(resources.getString(R.string.tbcbe));
        mTitleList.add(resources.getString(R.string.work));
        mTitleList.add(resources.getString(R.string.cmpt));

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new DeviceRepairAllFragment());
        mFragmentList.add(new DeviceRepairSubmitFragment());
        mFragmentList.add(new DeviceRepairWaitFragment());
        mFragmentList.add(new DeviceRepairExecutingFragment());
        mFragmentList.add(new DeviceRepairFinishedFragment());
    }

    @Override
    protected void initView(View view) {
        mIvRepairScanner = view.findViewById(R.id.iv_repair_scanner);
        mIvRepairNewRepair = view.findViewById(R.id.iv_repair_new_repair);
        mTlRepairTitleLayout = view.findViewById(R.id.tl_repair_title_layout);
        mVpRepairContent = view.findViewById(R.id.vp_repair_content);

        mVpRepairContent.setAdapter(
                new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Returns the instances made in initFragment instead of creating new ones,
                        // so each tab keeps the same fragment object.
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
                }
        );
        // setupWithViewPager creates one tab per page, each titled through getPageTitle.
        mTlRepairTitleLayout.setupWithViewPager(mVpRepairContent);
        mTlRepairTitleLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view replaces the tab's default label with the selected-title layout;
                // onTabUnselected sets it back to null so the default label returns.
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

        // The listener was attached after the tabs were created and the first one selected, so tab
        // 0 gets its custom view here by hand.
        mTlRepairTitleLayout.getTabAt(0).setCustomView(getTabCustomView(mTitleList.get(0)));
    }

    @Override
    protected void initListener() {
        mIvRepairScanner.setOnClickListener(this);
        mIvRepairNewRepair.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_repair_scanner:
                startScanner();
                break;
            case R.id.iv_repair_new_repair:
                // 新建报修
                enterNewRepair();
                break;
            default:
                break;
        }
    }
    /**
     * ===========================Event：视图交互===========================
     */
    private void enterNewRepair() {
        // A fast second tap is ignored so the screen is not opened twice.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        mRepairPresenter.enterNewRepair(mActivity);
    }

    /**
     * ===========================Method=========================
     */
    private void startScanner() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        enterScanner();
    }

    public void enterScanner() {
        // The scan runs in ScannerActivity and beeps on success. initiateScan starts it for a
        // result, which comes back to the hosting activity and not to this fragment.
        IntentIntegrator intentIntegrator = new IntentIntegrator(mActivity);
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setCaptureActivity(ScannerActivity.class);//自定义扫描界面
        intentIntegrator.initiateScan();
    }

    private View getTabCustomView(String title) {
        View customView = View.inflate(mActivity, R.layout.layout_vehicle_tab_title_selected, null);
        TextView tvTitleSelected = customView.findViewById(R.id.tv_vehicle_tab_title_selected);

        tvTitleSelected.setText(title);
        return customView;
    }

    public void onScanBarCode(String result) {
        // The scanned text becomes the search query passed to the search screen.
        mRepairPresenter.enterSearchPage(mActivity,result);
    }
}
