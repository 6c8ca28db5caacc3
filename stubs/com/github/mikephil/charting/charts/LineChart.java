// Stand-in for MPAndroidChart (com.github.mikephil.charting): a View that draws the LineData's
// lines scaled to the data bounds, with left-axis labels (min, middle, max) and the first and last
// X labels at the bottom. No touch, zoom or animation: it draws the final state at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws everything in one pass in onDraw: the range of all entry values sets the vertical scale
 * and the largest X index sets the horizontal one. Each LineDataSet then draws itself through a
 * mapper into the framed area. Null or empty data draws only the no-data text.
 */
public class LineChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    /**
     * Kept but never drawn, whereas the library draws the right axis unless it is disabled.
     */
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private String mDescription = "";
    private String mNoDataText = "";
    private boolean mDrawBorders;
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);

    /**
     * Only the XML constructor exists here; the library's LineChart can also be built from a
     * Context alone.
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    // Touch, drag, scale and pinch are not supported; the settings are accepted.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** No animation: the chart is drawn complete. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;
        mPaint.setTextSize(10 * density);
        mPaint.setStyle(Paint.Style.FILL);
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        int maxX = 1;
        if (mData != null) {
            maxX = Math.max(maxX, mData.getXVals().size() - 1);
            for (LineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    minY = Math.min(minY, e.getVal());
                    maxY = Math.max(maxY, e.getVal());
                    maxX = Math.max(maxX, e.getXIndex());
                }
            }
        }
        if (minY > maxY) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        if (minY == maxY) {
            minY -= 1;
            maxY += 1;
        }
        float[] ticks = {minY, (minY + maxY) / 2, maxY};
        float left = pad;
        if (mAxisLeft.isEnabled()) {
            for (float t : ticks) left = Math.max(left, mPaint.measureText(mAxisLeft.getFormattedLabel(t)) + pad);
        }
        final float l = left, t = pad, r = getWidth() - pad;
        final float b = getHeight() - pad - (mXAxis.isEnabled() ? mPaint.getTextSize() + pad / 2 : 0);
        if (mDrawGridBackground) {
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(l, t, r, b, mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (float tick : ticks) {
                float y = b - (tick - minY) / (maxY - minY) * (b - t);
                canvas.drawText(mAxisLeft.getFormattedLabel(tick), l - pad / 2, y + mPaint.getTextSize() / 3, mPaint);
            }
        }
        List<String> xVals = mData.getXVals();
        if (mXAxis.isEnabled() && !xVals.isEmpty()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(xVals.get(0), l, getHeight() - pad, mPaint);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(xVals.get(xVals.size() - 1), r, getHeight() - pad, mPaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(Color.LTGRAY);
            mPaint.setStrokeWidth(density / 2);
            for (int i = 0; i <= maxX; i++) canvas.drawLine(l + i * (r - l) / maxX, t, l + i * (r - l) / maxX, b, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(density);
            mPaint.setColor(Color.GRAY);
            canvas.drawRect(l, t, r, b, mPaint);
        }
        final float lowY = minY, highY = maxY, lastX = maxX;
        LineDataSet.PointMapper mapper = new LineDataSet.PointMapper() {
            @Override
            public PointF map(Entry e) {
                return new PointF(l + e.getXIndex() / lastX * (r - l),
                        b - (e.getVal() - lowY) / (highY - lowY) * (b - t));
            }
        };
        mPaint.setTextAlign(Paint.Align.CENTER);
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            sets.get(i).draw(canvas, mPaint, density, i, mViewPortHandler, mapper);
        }
        if (!mDescription.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(10 * density);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, r, t + mPaint.getTextSize(), mPaint);
        }
    }
}
