// Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

/**
 * A value axis, on the left or the right of a bar chart.
 */
public class YAxis extends AxisBase {
}
