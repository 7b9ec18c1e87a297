// Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.formatter;

/**
 * Turns a chart value (a bar or slice value, or an axis position) into the text drawn for it.
 */
public abstract class ValueFormatter {

    /**
     * Abstract here, unlike MPAndroidChart, where it returns String.valueOf(value) by default.
     */
    public abstract String getFormattedValue(float value);
}
