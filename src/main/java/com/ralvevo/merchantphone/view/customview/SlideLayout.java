/*
 * Places the menu just past the right edge and reveals it by scrolling the whole layout, so
 * scrollX, held between 0 and the menu width, is how much of the menu shows. onInterceptTouchEvent
 * claims a gesture once it turns horizontal. onTouchEvent then drags and, on release, calls
 * openMenu or closeMenu. Those start the Scroller, and computeScroll steps it each frame.
 */
package com.ralvevo.merchantphone.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Swipe-to-reveal row: the first child is the content, the second the menu (e.g. a delete
 * button) laid out to its right. A left drag slides the menu in; on release it opens when more
 * than half of it shows, otherwise it closes.
 */
public class SlideLayout extends FrameLayout {

    private View mContentView;
    private View mMenuView;
    private int mMenuWidth;
    private Scroller mScroller;
    private int mTouchSlop;
    /**
     * mLastX is the x of the previous event, so each move scrolls by the step since then, not
     * since the down.
     */
    private float mDownX, mDownY, mLastX;
    private OnStateChangeListener mOnStateChangeListener;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        mMenuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Re-read on every layout, so a menu that changes width also moves the scroll limit and
        // the half-way threshold.
        mMenuWidth = mMenuView.getMeasuredWidth();
        mContentView.layout(0, 0, width, height);
        mMenuView.layout(width, 0, width + mMenuWidth, height);
    }

    /**
     * Takes over horizontal drags so a tap still reaches the content's click listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here as well because a child that consumes the down keeps it from
                // onTouchEvent; these values seed the first drag step after interception.
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - mDownX);
                // Needs both a move past the slop and more horizontal than vertical travel: with a
                // slop of 16, 20 right and 5 down is taken, but 20 right and 30 down is not.
                if (dx > mTouchSlop && dx > Math.abs(event.getY() - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving left raises scrollX: at scrollX 40 with last x 300, a move to 280 gives
                // 60.
                int scrollX = (int) (getScrollX() + mLastX - event.getX());
                // Clamped to 0..menu width: with a 200-pixel menu, 230 becomes 200 and -10 becomes
                // 0.
                scrollTo(Math.max(0, Math.min(scrollX, mMenuWidth)), 0);
                mLastX = event.getX();
                if (mOnStateChangeListener != null) {
                    mOnStateChangeListener.onMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Integer half: with a 200-pixel menu, 101 opens and 100 closes.
                if (getScrollX() > mMenuWidth / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                break;
        }
        return true;
    }

    public void openMenu() {
        // The delta is the distance still hidden; listeners hear onOpen as soon as the animation
        // starts, not when it ends.
        mScroller.startScroll(getScrollX(), 0, mMenuWidth - getScrollX(), 0);
        invalidate();
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onOpen(this);
        }
    }

    public void closeMenu() {
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onClose(this);
        }
    }

    /**
     * invalidate() causes another draw, which calls computeScroll again until the Scroller reports
     * it has finished.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        mOnStateChangeListener = onStateChangeListener;
    }

    public interface OnStateChangeListener {
        void onOpen(SlideLayout slideLayout);

        void onMove(SlideLayout slideLayout);

        void onClose(SlideLayout slideLayout);
    }
}
