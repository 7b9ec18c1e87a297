// Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * The slices of a pie chart, with the slice spacing and the icon and selection settings.
 */
public class PieDataSet extends DataSet<PieEntry> {

    private boolean drawIcons = true;
    private float sliceSpace;
    private MPPointF iconsOffset = new MPPointF(0, 0);
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    /**
     * Gap between slices, in dp.
     */
    public void setSliceSpace(float sliceSpace) {
        // Stored as given with no clamping, unlike MPAndroidChart, which limits it to 0 to 20 dp
        // and converts it to pixels.
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setIconsOffset(MPPointF offset) {
        this.iconsOffset = offset;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
