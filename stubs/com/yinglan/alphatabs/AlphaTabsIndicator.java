// Stand-in for AlphaTabsIndicator (com.yinglan.alphatabs): a LinearLayout of AlphaTabView
// children bound to a ViewPager: tapping tab i shows page i, and a page change selects its tab.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds its AlphaTabView children to a ViewPager and changes the selection only once a page is
 * selected. There is no fade while the pager scrolls, unlike the library.
 */
public class AlphaTabsIndicator extends LinearLayout {

    private final List<AlphaTabView> mTabViews = new ArrayList<>();
    private ViewPager mViewPager;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mTabViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AlphaTabView) {
                final int position = mTabViews.size();
                AlphaTabView tab = (AlphaTabView) getChildAt(i);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTabCurrenItem(position);
                    }
                });
                mTabViews.add(tab);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void setTabCurrenItem(int position) {
        selectTab(position);
        mViewPager.setCurrentItem(position, false);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabViews.size(); i++) {
            mTabViews.get(i).setSelected(i == position);
        }
    }
}
