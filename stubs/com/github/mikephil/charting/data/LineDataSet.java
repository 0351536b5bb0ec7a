// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data): the points and drawing style of one
// line; the one-letter methods are the shrunk names another build of the code calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one line's entries and style: flags, sizes, a color list whose first element draws the
 * line, and an optional value formatter; the one-letter methods forward to the named setters.
 */
public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> values;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private float lineWidth = 2.5f;
    private float circleRadius = 4f;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;
    private int[] colors = new int[]{Color.rgb(140, 234, 255)};
    private int circleColor = Color.rgb(140, 234, 255);
    private IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    public List<Entry> getValues() {
        return values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public String getLabel() {
        return label;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Kept between 0.2 and 10. */
    public void setLineWidth(float width) {
        // The clamped width stays in dp here and LineChart multiplies it by density, whereas the
        // library converts it to pixels when set.
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        if (radius >= 1f) {
            // Kept in dp as well; the library stores the pixel size, so getCircleRadius differs by
            // the density factor.
            circleRadius = radius;
        } else {
            Log.e("LineDataSet", "Circle radius cannot be < 1");
        }
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getColor() {
        return colors[0];
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) this.colors = colors;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** setDrawCircles */
    public void A0(boolean enabled) {
        setDrawCircles(enabled);
    }

    /** setHighlightEnabled */
    public void t0(boolean enabled) {
        setHighlightEnabled(enabled);
    }

    /** setLineWidth */
    public void u0(float width) {
        setLineWidth(width);
    }

    /** setCircleRadius */
    public void y0(float radius) {
        setCircleRadius(radius);
    }

    /** setDrawCircleHole */
    public void z0(boolean enabled) {
        setDrawCircleHole(enabled);
    }

    /** setValueTextSize */
    public void m0(float size) {
        setValueTextSize(size);
    }

    /** setColor */
    public void k0(int color) {
        setColor(color);
    }

    /** setCircleColor */
    public void w0(int color) {
        setCircleColor(color);
    }
}
