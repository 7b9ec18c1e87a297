// Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * A View that keeps its data, description and legend and draws them in onDraw. Animations are
 * not played: the chart is simply redrawn.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(11f));
    }

    /**
     * Only stores the data and schedules a redraw; this stub computes no offsets or axis ranges
     * here, which MPAndroidChart prepares in setData.
     */
    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Draws the description text, when enabled and not empty, in the lower right corner.
     */
    protected void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled()) {
            return;
        }
        String text = description.getText();
        if (text == null || text.isEmpty()) {
            return;
        }
        Paint.Align align = textPaint.getTextAlign();
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - getPaddingRight() - dp(4f),
                getHeight() - getPaddingBottom() - dp(4f), textPaint);
        textPaint.setTextAlign(align);
    }

    /**
     * Draws one colour key per line from the bottom up, below the chart area, and returns the
     * height it took.
     */
    protected float drawLegend(Canvas canvas, int[] colors, String[] labels) {
        if (!legend.isEnabled() || labels.length == 0) {
            return 0f;
        }
        float lineHeight = textPaint.getTextSize() * 1.5f;
        float box = textPaint.getTextSize();
        float left = getPaddingLeft() + dp(4f);
        float bottom = getHeight() - getPaddingBottom() - dp(4f);
        float top = bottom - lineHeight * labels.length;
        for (int i = 0; i < labels.length; i++) {
            float baseline = top + lineHeight * (i + 1) - (lineHeight - box) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            canvas.drawRect(left, baseline - box, left + box, baseline, paint);
            canvas.drawText(labels[i] == null ? "" : labels[i], left + box * 1.5f, baseline, textPaint);
        }
        return lineHeight * labels.length + dp(4f);
    }
}
