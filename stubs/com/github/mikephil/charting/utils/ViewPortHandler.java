// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils): the chart's content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }

    public void restrainViewPort(float left, float top, float right, float bottom, float width, float height) {
        contentRect.set(left, top, width - right, height - bottom);
    }
}
