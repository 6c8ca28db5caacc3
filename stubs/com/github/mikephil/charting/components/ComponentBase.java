// Stand-in for MPAndroidChart (com.github.mikephil.charting): what axes and legend share.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Keeps only the enabled flag and text colour the library's component base offers.
 */
public class ComponentBase {

    private boolean mEnabled = true;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
