// Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * What a chart shows: one data set and the formatter for the values drawn over it.
 */
public abstract class ChartData<T extends DataSet<?>> {

    /**
     * Holds exactly one data set, unlike MPAndroidChart, whose ChartData keeps a list of data
     * sets.
     */
    private final T dataSet;
    private ValueFormatter valueFormatter;

    public ChartData(T dataSet) {
        this.dataSet = dataSet;
    }

    public T getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * The value text: through the formatter when one is set, otherwise with one decimal.
     */
    public String formatValue(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value);
        }
        return String.format(Locale.getDefault(), "%.1f", value);
    }
}
