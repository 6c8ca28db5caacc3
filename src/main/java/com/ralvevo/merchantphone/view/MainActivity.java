/*
 * Hosts the four main pages in a ViewPager driven by a bottom tab indicator, under a transparent
 * status bar. initActivity builds the fragment list, initView finds the views, and initListener
 * joins them, so it needs both to have run first. On each resume an intent extra can pick the
 * starting tab. Page changes set the status icon color, and scan results go to the page on screen.
 * Two back presses within two seconds close the app.
 */
package com.ralvevo.merchantphone.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.dagger.component.DaggerMainComponent;
import com.ralvevo.merchantphone.utils.ActivityController;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.home.HomeFragment;
import com.ralvevo.merchantphone.view.mine.MineFragment;
import com.ralvevo.merchantphone.view.monitor.MonitorFragment;
import com.ralvevo.merchantphone.view.repair.RepairFragment;
import com.orhanobut.logger.Logger;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    /**
     * Window in milliseconds for the second back press. For example, presses at 10000 and 11500 ms
     * exit, while presses at 10000 and 12500 ms only show the hint again.
     */
    private static final int TIME_EXIT = 2000;
    /**
     * Pages in tab order: Home 0, Monitor 1, Repair 2, Mine 3. The adapter, onPageSelected and the
     * scan dispatch all use these indexes as page positions.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private AlphaTabsIndicator mAtiMainNavigation;
    private AlphaTabView mAtvMainHome;
    private AlphaTabView mAtvMainMonitor;
    private AlphaTabView mAtvMainRepair;
    private AlphaTabView mAtvMainMine;
    private ViewPager mVpMainPageContent;
    @Inject
    MainPresenter mMainPresenter;
    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press never
     * exits.
     */
    private long mBackPressed;

    @Override
    protected int getContentView() {
        // From Lollipop on, content is laid out behind a transparent status bar. Clearing the
        // translucent flag and adding the bar-background flag are both needed for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_main;
    }

    @Override
    public void initActivity() {
        // Fills the injected mMainPresenter field before the pages are built.
        DaggerMainComponent.create().inject(this);
        // The add order fixes each page's index, which must match the tab positions and the "0" to
        // "3" codes read in initIntentData.
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new MonitorFragment());
        mFragmentList.add(new RepairFragment());
        mFragmentList.add(new MineFragment());
    }

    @Override
    protected void initView() {

        mAtiMainNavigation = findViewById(R.id.ati_main_navigation);
        mAtvMainHome = findViewById(R.id.atv_main_home);
        mAtvMainMonitor = findViewById(R.id.atv_main_monitor);
        mAtvMainRepair = findViewById(R.id.atv_main_repair);
        mAtvMainMine = findViewById(R.id.atv_main_mine);
        mVpMainPageContent = findViewById(R.id.vp_main_page_content);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a tab extra left on the intent is applied again each time the
        // activity returns to the front.
        initIntentData();
    }


    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String tabName = intent.getStringExtra("keySetMainTag");

            // A missing or empty extra leaves the current tab unchanged.
            if (TextUtils.isEmpty(tabName)) return;
            // Stays -1 for any string other than "0" to "3". The second switch has no case for it,
            // so an unknown value such as "7" changes nothing.
            int tabIndex = -1;
            switch (tabName) {
                case "0":
                    tabIndex = 0;
                    break;
                case "1":
                    tabIndex = 1;
                    break;
                case "2":
                    tabIndex = 2;
                    break;
                case "3":
                    tabIndex = 3;
                    break;
            }
            // A value of "2", for example, becomes index 2 and selects the Repair page.
            switch (tabIndex) {
                case 0:
                    mAtiMainNavigation.setTabCurrenItem(0);
                    break;
                case 1:
                    mAtiMainNavigation.setTabCurrenItem(1);
                    break;
                case 2:
                    mAtiMainNavigation.setTabCurrenItem(2);
                    break;
                case 3:
                    mAtiMainNavigation.setTabCurrenItem(3);
                    break;
            }
        }

    }

    @Override
    protected void initListener() {
        // Needs mFragmentList filled by initActivity and the views found by initView. Without them
        // the adapter would have no pages or the pager would be null.
        MainAdapter mainAdapter = new MainAdapter(
            getSupportFragmentManager(), mFragmentList);
        mVpMainPageContent.setAdapter(mainAdapter);
        // Binds the indicator to the pager so tab taps and swipes stay in step.
        mAtiMainNavigation.setViewPager(mVpMainPageContent);
        // Starts on Home; initIntentData may switch tabs later on resume.
        mAtiMainNavigation.setTabCurrenItem(0);
        // Registered last, so the initial selection of page 0 does not pass through
        // onPageSelected.
        mVpMainPageContent.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Home and Repair pass false, Monitor and Mine pass true.
        Fragment fragment = mFragmentList.get(position);
        if (fragment instanceof HomeFragment) {
            changeStatusIconColor(false);
        }
        if (fragment instanceof MonitorFragment) {
            changeStatusIconColor(true);
        }
        if (fragment instanceof MineFragment) {
            changeStatusIconColor(true);
        }

        if (fragment instanceof RepairFragment) {
            changeStatusIconColor(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null when the request code is not the scanner's, and such results go on to
        // super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled.
            if (result.getContents() == null) {
                Logger.e("取消了扫描");
            } else {
                Logger.e(result.getContents());
                // The result goes to whichever page was showing when the scanner returned.
                int currentItem = mVpMainPageContent.getCurrentItem();
                onScanBarCode(mFragmentList.get(currentItem), result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only Home, Repair and Monitor receive scans; a result that arrives on Mine is dropped.
     */
    private void onScanBarCode(Fragment fragment, String result) {
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).onScanBarCode(result);
        }
        if (fragment instanceof RepairFragment) {
            ((RepairFragment) fragment).onScanBarCode(result);
        }
        if (fragment instanceof MonitorFragment) {
            ((MonitorFragment) fragment).onScanBarCode(result);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
                // Clears the tracked activities, then exits the application.
                ActivityController.removeAllActivity();
                ActivityController.exitApplication();
            } else {
                mBackPressed = System.currentTimeMillis();
                MerchantPhoneToast.showShort(R.string.double_click_back_exit);
            }
            // Back is always handled here and never reaches super.onKeyDown.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
