// Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Draws each entry as a plain bar rising from zero, with its value above it and, when the x axis
 * draws labels, the axis label for its x position below it.
 */
public class BarChart extends Chart<BarData> {

    /** Bar width in x units: 1 would leave no gap between neighbouring bars. */
    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleEnabled = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /**
     * Unlike MPAndroidChart, which animates the bars rising along y over the given duration, this
     * stub ignores durationMillis and only asks for a redraw at once.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * Unlike MPAndroidChart's BarChart, which by default draws y-axis labels and grid lines, this
     * drawing never reads axisLeft or axisRight: no y labels or grid lines appear, only a gray
     * line at zero.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData data = getData();
        if (data == null || data.getDataSet() == null || data.getDataSet().getEntryCount() == 0) {
            return;
        }
        BarDataSet dataSet = data.getDataSet();
        List<BarEntry> entries = dataSet.getEntries();

        float legendHeight = drawLegend(canvas, new int[]{dataSet.getColor(0)},
                new String[]{dataSet.getLabel()});

        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0f;
        float minY = 0f;
        for (BarEntry entry : entries) {
            minX = Math.min(minX, entry.getX());
            maxX = Math.max(maxX, entry.getX());
            maxY = Math.max(maxY, entry.getY());
            minY = Math.min(minY, entry.getY());
        }
        if (maxY == minY) {
            maxY = minY + 1f;
        }
        minX -= 0.5f;
        maxX += 0.5f;

        float textHeight = textPaint.getTextSize();
        float left = getPaddingLeft() + dp(8f);
        float right = getWidth() - getPaddingRight() - dp(8f);
        float top = getPaddingTop() + textHeight * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - legendHeight - textHeight * 2f;
        if (right <= left || bottom <= top) {
            return;
        }
        float xScale = (right - left) / (maxX - minX);
        float yScale = (bottom - top) / (maxY - minY);
        float zeroY = bottom + minY * yScale;

        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter axisFormatter = xAxis.getValueFormatter();
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float center = left + (entry.getX() - minX) * xScale;
            float half = BAR_WIDTH * xScale / 2f;
            float valueY = zeroY - entry.getY() * yScale;
            paint.setColor(dataSet.getColor(i));
            canvas.drawRect(center - half, Math.min(valueY, zeroY), center + half,
                    Math.max(valueY, zeroY), paint);

            if (dataSet.isDrawValuesEnabled()) {
                canvas.drawText(data.formatValue(entry.getY()), center,
                        Math.min(valueY, zeroY) - textHeight * 0.3f, textPaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                String label = axisFormatter != null
                        ? axisFormatter.getFormattedValue(entry.getX())
                        : String.valueOf((int) entry.getX());
                canvas.drawText(label, center, bottom + textHeight * 1.3f, textPaint);
            }
        }

        paint.setColor(Color.GRAY);
        canvas.drawLine(left, zeroY, right, zeroY, paint);
        textPaint.setTextAlign(Paint.Align.LEFT);

        drawDescription(canvas);
    }
}
