// Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws the entries as slices of a ring: each slice takes its share of maxAngle degrees, starting
 * at rotationAngle (0 is three o'clock, clockwise). The hole and the translucent circle around it
 * are given as percentages of the radius; the center text is drawn in the hole.
 */
public class PieChart extends Chart<PieData> {

    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private CharSequence centerText;
    private float centerTextSize = 12f;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean rotationEnabled = true;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /**
     * When on, each slice shows its share of the total in percent instead of its value.
     */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /**
     * In sp.
     */
    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    /**
     * In percent of the radius.
     */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    /**
     * Stored only: this stub has no touch handling, so the chart can never be turned by dragging,
     * as MPAndroidChart allows when rotation is on.
     */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setMaxAngle(float maxAngle) {
        this.maxAngle = maxAngle;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    /**
     * Plays no animation and ignores both durations, unlike MPAndroidChart, which animates the
     * chart over them; here the chart is just redrawn once.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieData data = getData();
        if (data == null || data.getDataSet() == null || data.getDataSet().getEntryCount() == 0) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();

        int[] legendColors = new int[entries.size()];
        String[] legendLabels = new String[entries.size()];
        float total = 0f;
        for (int i = 0; i < entries.size(); i++) {
            total += entries.get(i).getValue();
            legendColors[i] = dataSet.getColor(i);
            legendLabels[i] = entries.get(i).getLabel();
        }
        float legendHeight = drawLegend(canvas, legendColors, legendLabels);
        if (total <= 0f) {
            return;
        }

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - legendHeight - top;
        float radius = Math.min(width, height) / 2f - dp(8f);
        if (radius <= 0f) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        // The slice space is used as degrees of arc and capped at 1, unlike MPAndroidChart, which
        // takes it in dp (at most 20) and turns it into pixels of spacing between slices.
        float gap = dataSet.getSliceSpace() > 0f ? Math.min(1f, dataSet.getSliceSpace()) : 0f;
        float angle = rotationAngle;
        float[] middles = new float[entries.size()];
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * maxAngle;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            middles[i] = angle + sweep / 2f;
            angle += sweep;
        }

        if (transparentCircleRadius > holeRadius) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        }
        if (holeRadius > 0f) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        // Values and labels sit halfway across the ring.
        float textRadius = radius * (1f + holeRadius / 100f) / 2f;
        float textHeight = textPaint.getTextSize();
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            double rad = Math.toRadians(middles[i]);
            float x = cx + (float) (textRadius * Math.cos(rad));
            float y = cy + (float) (textRadius * Math.sin(rad));
            if (dataSet.isDrawValuesEnabled()) {
                float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                // Appends " %" whenever percent values are on, unlike MPAndroidChart, which adds
                // the sign only when a PercentFormatter is set.
                String text = data.formatValue(value) + (usePercentValues ? " %" : "");
                canvas.drawText(text, x, y, textPaint);
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y + textHeight * 1.2f, textPaint);
            }
        }

        if (centerText != null && centerText.length() > 0) {
            Paint centerPaint = new Paint(textPaint);
            centerPaint.setTextSize(centerTextSize * getResources().getDisplayMetrics().scaledDensity);
            String[] lines = centerText.toString().split("\n");
            float lineHeight = centerPaint.getTextSize() * 1.2f;
            float firstBaseline = cy - lineHeight * (lines.length - 1) / 2f
                    + centerPaint.getTextSize() / 3f;
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], cx, firstBaseline + lineHeight * i, centerPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);

        drawDescription(canvas);
    }
}
