// Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Ready-made colour sets for data sets.
 */
public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 50, 80), Color.rgb(250, 150, 20), Color.rgb(240, 210, 60),
            Color.rgb(100, 160, 60), Color.rgb(40, 120, 200)
    };
}
