/*
 * GridView that measures to its full content height instead of scrolling, by loosening the height
 * constraint passed to the parent's onMeasure.
 */
package com.ralvevo.merchantphone.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MerchantPhoneGridView extends GridView {


    public MerchantPhoneGridView(Context context) {
        super(context);
    }

    public MerchantPhoneGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MerchantPhoneGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // usable size; AT_MOST with it lets every row be laid out.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>> 2, MeasureSpec.AT_MOST));
    }
}
