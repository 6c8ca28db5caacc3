// Stand-in for MPAndroidChart (com.github.mikephil.charting): the X axis; LineChart always draws
// its labels at the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    public enum XAxisPosition { BOTTOM }

    private boolean mDrawGridLines = true;
    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
