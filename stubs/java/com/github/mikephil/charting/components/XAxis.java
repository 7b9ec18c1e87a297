// Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * The horizontal axis of a bar chart. Its formatter gives the label under each x position.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM, BOTH_SIDED
    }

    /**
     * Defaults to BOTTOM, unlike MPAndroidChart, whose x axis starts at TOP; the enum also lacks
     * TOP and the inside positions.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float granularity = 1f;
    private float labelRotationAngle;
    private ValueFormatter valueFormatter;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
