/*
 * ViewPager with swiping switched off while noScroll is true: both touch hooks return false, so
 * drags neither turn pages nor get intercepted from child views.
 */
package com.ralvevo.merchantphone.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class UnscrollViewPager extends ViewPager {

    /**
     * Starts true and is the only switch for both touch overrides; false would restore normal
     * ViewPager dragging.
     */
    private boolean noScroll = true;

    public UnscrollViewPager(Context context, AttributeSet attrs) {
        super(context ,attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
