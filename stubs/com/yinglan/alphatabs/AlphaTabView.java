// Stand-in for AlphaTabsIndicator (com.yinglan.alphatabs): one bottom tab, a TextView (text and
// icon from android:text / android:drawableTop) shown opaque when selected and faded otherwise.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlphaTabView extends TextView {

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(0.5f);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : 0.5f);
    }
}
