// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): draws the LineData on a Canvas with
// axes, (dashed) grid lines, labels, circles and values; drag pans and pinch zooms the x range. The one-letter
// methods are the shrunk names another build of the code calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renders itself on a Canvas: onDraw recomputes the x and y bounds, reserves margins for axis
 * labels, draws the x axis, both y axes and their grids, then each data set clipped a little
 * beyond the content box, then the description. The visible x window is zoomX and offsetX, changed
 * by pinch, drag, zoomToCenter, setVisibleXRangeMaximum and fitScreen and clamped by clampOffset;
 * y has no zoom. The one-letter methods forward to the named ones.
 */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private String noDataText = "No chart data available.";
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;

    private float zoomX = 1f;
    private float visibleXMaximum = Float.MAX_VALUE;
    private float offsetX;
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ScaleGestureDetector scaleDetector;
    private float lastTouchX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.rgb(200, 200, 200));
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10f * density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleXEnabled) return false;
                zoomX = Math.max(1f, zoomX * detector.getScaleFactor());
                clampOffset();
                invalidate();
                return true;
            }
        });
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        calcMinMax();
        clampOffset();
        invalidate();
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    /**
     * Only stored; this stub never scales y, unlike the library, which zooms y on pinch when this
     * is enabled.
     */
    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public float getXChartMin() {
        calcMinMax();
        return xMin;
    }

    public float getXChartMax() {
        calcMinMax();
        return xMax;
    }

    /** Multiplies the x zoom (never below the whole range); the y zoom is not kept. */
    public void zoomToCenter(float scaleX, float scaleY) {
        // The library zooms both axes about the center, so scaleY matters there.
        float center = offsetX + visibleRange() / 2f;
        zoomX = Math.max(1f, zoomX * scaleX);
        offsetX = center - visibleRange() / 2f;
        clampOffset();
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXMaximum = maxXRange > 0f ? maxXRange : Float.MAX_VALUE;
        clampOffset();
        invalidate();
    }

    /** Resets zoom, visible range and panning. */
    public void fitScreen() {
        zoomX = 1f;
        visibleXMaximum = Float.MAX_VALUE;
        offsetX = 0f;
        invalidate();
    }

    /** zoomToCenter */
    public void R(float scaleX, float scaleY) {
        zoomToCenter(scaleX, scaleY);
    }

    /** notifyDataSetChanged */
    public void Q() {
        notifyDataSetChanged();
    }

    /** setVisibleXRangeMaximum */
    public void N(float maxXRange) {
        setVisibleXRangeMaximum(maxXRange);
    }

    /** fitScreen */
    public void t() {
        fitScreen();
    }

    private void calcMinMax() {
        float dataXMin = data != null ? data.getXMin() : 0f;
        float dataXMax = data != null ? data.getXMax() : 1f;
        xMin = xAxis.hasAxisMinimum() ? xAxis.getAxisMinimum() : dataXMin;
        xMax = xAxis.hasAxisMaximum() ? xAxis.getAxisMaximum() : dataXMax;
        if (xMax <= xMin) xMax = xMin + 1f;
        float dataYMin = data != null ? data.getYMin() : 0f;
        float dataYMax = data != null ? data.getYMax() : 1f;
        float spread = Math.max(Math.abs(dataYMax - dataYMin), 1f) * 0.1f;
        // Every set is scaled on the left axis bounds here, even one whose axis dependency is
        // RIGHT, which the library maps against the right axis.
        yMin = axisLeft.hasAxisMinimum() ? axisLeft.getAxisMinimum() : dataYMin - spread;
        yMax = axisLeft.hasAxisMaximum() ? axisLeft.getAxisMaximum() : dataYMax + spread;
        if (yMax <= yMin) yMax = yMin + 1f;
    }

    private float visibleRange() {
        float range = (xMax - xMin) / zoomX;
        return Math.max(Math.min(range, visibleXMaximum), 0.0001f);
    }

    private void clampOffset() {
        float maxOffset = Math.max(0f, (xMax - xMin) - visibleRange());
        offsetX = Math.max(0f, Math.min(offsetX, maxOffset));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return super.onTouchEvent(event);
        if (pinchZoom || scaleXEnabled) scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && !scaleDetector.isInProgress() && viewPortHandler.getContentRect().width() > 0) {
                    float dx = event.getX() - lastTouchX;
                    offsetX -= dx * visibleRange() / viewPortHandler.getContentRect().width();
                    clampOffset();
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        calcMinMax();
        clampOffset();
        float pad = 8f * density;
        float textHeight = textPaint.getTextSize();
        float left = pad + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? maxLabelWidth(axisLeft, yMin, yMax) + pad / 2 : 0f);
        float right = pad + (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? maxLabelWidth(axisRight, yMin, yMax) + pad / 2 : 0f);
        // TOP_INSIDE lands on the bottom here and BOTTOM_INSIDE outside the bottom edge, while the
        // library draws both inside the content box at the top and bottom.
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean labelsOnBottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float top = pad + (xLabels && labelsOnTop ? textHeight + pad / 2 : 0f);
        float bottom = pad + (xLabels && labelsOnBottom ? textHeight + pad / 2 : 0f);
        viewPortHandler.restrainViewPort(left, top, right, bottom, getWidth(), getHeight());
        RectF content = viewPortHandler.getContentRect();
        if (content.width() <= 0 || content.height() <= 0) return;

        float windowStart = xMin + offsetX;
        float windowRange = visibleRange();

        drawXAxis(canvas, content, windowStart, windowRange, labelsOnTop, labelsOnBottom);
        drawYAxis(canvas, content, axisLeft, true);
        drawYAxis(canvas, content, axisRight, false);

        canvas.save();
        canvas.clipRect(content.left - 6 * density, content.top - 6 * density, content.right + 6 * density, content.bottom + 6 * density);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, content, set, windowStart, windowRange);
        }
        canvas.restore();

        // No legend is drawn here, while the library shows one by default.
        if (description.isEnabled() && description.getText() != null && description.getText().length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(Color.DKGRAY);
            canvas.drawText(description.getText(), content.right, content.bottom - pad / 2, textPaint);
        }
    }

    private float mapX(RectF content, float x, float windowStart, float windowRange) {
        return content.left + (x - windowStart) / windowRange * content.width();
    }

    private float mapY(RectF content, float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float step(AxisBase axis, float range, int maxLabels) {
        float step = axis.getGranularity();
        while (range / step > maxLabels) step *= 2f;
        return step;
    }

    private float maxLabelWidth(AxisBase axis, float min, float max) {
        float step = step(axis, max - min, 6);
        float width = 0f;
        for (float v = (float) Math.ceil(min / step) * step; v <= max; v += step) {
            width = Math.max(width, textPaint.measureText(axis.formatLabel(v)));
        }
        return width;
    }

    private void applyGridStyle(AxisBase axis) {
        float[] dash = axis.getGridDash();
        gridPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
    }

    private void drawXAxis(Canvas canvas, RectF content, float windowStart, float windowRange, boolean onTop, boolean onBottom) {
        if (!xAxis.isEnabled()) return;
        float step = step(xAxis, windowRange, 8);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        applyGridStyle(xAxis);
        for (float v = (float) Math.ceil(windowStart / step) * step; v <= windowStart + windowRange + 0.0001f; v += step) {
            float x = mapX(content, v, windowStart, windowRange);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            if (xAxis.isDrawLabelsEnabled()) {
                String label = xAxis.formatLabel(v);
                if (onBottom) canvas.drawText(label, x, content.bottom + textPaint.getTextSize() + 2 * density, textPaint);
                if (onTop) canvas.drawText(label, x, content.top - 4 * density, textPaint);
            }
        }
        gridPaint.setPathEffect(null);
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = onBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, gridPaint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) return;
        float step = step(axis, yMax - yMin, 6);
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        textPaint.setColor(Color.DKGRAY);
        applyGridStyle(axis);
        for (float v = (float) Math.ceil(yMin / step) * step; v <= yMax + 0.0001f; v += step) {
            float y = mapY(content, v);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(content.left, y, content.right, y, gridPaint);
            if (axis.isDrawLabelsEnabled()) {
                float x = leftSide ? content.left - 4 * density : content.right + 4 * density;
                canvas.drawText(axis.formatLabel(v), x, y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        gridPaint.setPathEffect(null);
        if (axis.isDrawAxisLineEnabled()) {
            float x = leftSide ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
        }
    }

    private void drawDataSet(Canvas canvas, RectF content, LineDataSet set, float windowStart, float windowRange) {
        if (set.getEntryCount() == 0) return;
        // Only the first color is used, while the library colors each segment from the set's color
        // list when it holds several.
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth() * density);
        linePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        boolean first = true;
        // Points are joined by straight segments whatever the set's mode, while the library draws
        // stepped and bezier modes as such.
        for (Entry e : set.getValues()) {
            float x = mapX(content, e.getX(), windowStart, windowRange);
            float y = mapY(content, e.getY());
            if (first) path.moveTo(x, y);
            else path.lineTo(x, y);
            first = false;
        }
        if (set.getEntryCount() > 1) canvas.drawPath(path, linePaint);
        float radius = set.getCircleRadius() * density;
        int index = data.getDataSets().indexOf(set);
        for (Entry e : set.getValues()) {
            float x = mapX(content, e.getX(), windowStart, windowRange);
            float y = mapY(content, e.getY());
            if (x < content.left - 1 || x > content.right + 1) continue;
            if (set.isDrawCirclesEnabled()) {
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, linePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    linePaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, linePaint);
                }
            }
            // Values are drawn at every visible point here, whereas the library hides them once
            // the chart's entry count reaches its maximum visible count.
            if (set.isDrawValuesEnabled()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(set.getValueTextColor());
                float oldSize = textPaint.getTextSize();
                textPaint.setTextSize(set.getValueTextSize() * density);
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, viewPortHandler)
                        : String.valueOf(e.getY());
                canvas.drawText(text, x, y - radius - 3 * density, textPaint);
                textPaint.setTextSize(oldSize);
            }
        }
    }
}
