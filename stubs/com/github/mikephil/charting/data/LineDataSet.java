// Stand-in for MPAndroidChart (com.github.mikephil.charting): one line's entries and style; it
// draws itself for LineChart. Highlighting is not supported (its settings are only kept).
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Holds one line's entries and style and draws itself from the points the chart's mapper gives.
 * The line, circles, holes and value labels are always drawn, whereas the library lets circles and
 * values be turned off.
 */
public class LineDataSet {

    private final List<Entry> mEntries;
    private float mLineWidth = 1f;
    private float mCircleSize = 4f;
    private int mColor = Color.CYAN;
    private int mCircleColor = Color.CYAN;
    private int mCircleColorHole = Color.WHITE;
    private boolean mDrawHighlightIndicators = true;
    private int mHighLightColor = Color.BLACK;
    private float mValueTextSize = 9f;
    private ValueFormatter mValueFormatter;

    /**
     * The label is dropped here; the library keeps it for the legend.
     */
    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setCircleColorHole(int color) {
        mCircleColorHole = color;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * Draws the line, its circles and the formatted values; sizes are in dp, points come from
     * the chart's mapping of (xIndex, value) into its content area.
     */
    public void draw(Canvas canvas, Paint paint, float density, int index, ViewPortHandler handler,
                     PointMapper mapper) {
        Path path = new Path();
        for (int i = 0; i < mEntries.size(); i++) {
            PointF p = mapper.map(mEntries.get(i));
            if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mLineWidth * density);
        paint.setColor(mColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(mValueTextSize * density);
        for (Entry e : mEntries) {
            PointF p = mapper.map(e);
            paint.setColor(mCircleColor);
            canvas.drawCircle(p.x, p.y, mCircleSize * density, paint);
            paint.setColor(mCircleColorHole);
            canvas.drawCircle(p.x, p.y, mCircleSize * density / 2, paint);
            String text = mValueFormatter == null ? String.valueOf(e.getVal())
                    : mValueFormatter.getFormattedValue(e.getVal(), e, index, handler);
            paint.setColor(mColor);
            canvas.drawText(text, p.x, p.y - mCircleSize * density * 1.5f, paint);
        }
    }

    /** Maps an entry into view coordinates. */
    public interface PointMapper {
        PointF map(Entry entry);
    }
}
