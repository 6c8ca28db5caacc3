// Stand-in for MPAndroidChart (com.github.mikephil.charting): the legend settings; this stand-in
// stores them and draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition { BELOW_CHART_CENTER }

    public enum LegendForm { CIRCLE }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_CENTER;
    private LegendForm mForm = LegendForm.CIRCLE;
    private float mFormSize = 8f;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }
}
