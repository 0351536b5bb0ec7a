// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components): range, grid, label formatter
// of an axis; the one-letter methods are the shrunk names another build of the code calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Holds an axis's switches, granularity, optional fixed bounds, dash values and label formatter,
 * which LineChart reads when drawing; the one-letter methods forward to the named setters.
 */
public class AxisBase {
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float granularity = 1f;
    private Float axisMinimum;
    private Float axisMaximum;
    private float[] gridDash;
    private IAxisValueFormatter valueFormatter;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = Math.max(granularity, 0.0001f);
    }

    public float getAxisMinimum() {
        // Unset bounds read as 0 here, whereas the library returns the computed axis bound.
        return axisMinimum == null ? 0f : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum == null ? 0f : axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public boolean hasAxisMinimum() {
        return axisMinimum != null;
    }

    public boolean hasAxisMaximum() {
        return axisMaximum != null;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public float[] getGridDash() {
        return gridDash;
    }

    public IAxisValueFormatter getValueFormatter() {
        // May return null here; the library supplies a default formatter instead.
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String formatLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }

    /** setEnabled */
    public void g(boolean enabled) {
        setEnabled(enabled);
    }

    /** setDrawLabels */
    public void H(boolean enabled) {
        setDrawLabels(enabled);
    }

    /** setGranularity */
    public void G(float granularity) {
        setGranularity(granularity);
    }

    /** setAxisMinimum */
    public void D(float min) {
        setAxisMinimum(min);
    }

    /** setAxisMaximum */
    public void C(float max) {
        setAxisMaximum(max);
    }

    /** setDrawGridLines */
    public void E(boolean enabled) {
        setDrawGridLines(enabled);
    }

    /** setDrawAxisLine */
    public void F(boolean enabled) {
        setDrawAxisLine(enabled);
    }

    /** enableGridDashedLine */
    public void i(float lineLength, float spaceLength, float phase) {
        enableGridDashedLine(lineLength, spaceLength, phase);
    }
}
