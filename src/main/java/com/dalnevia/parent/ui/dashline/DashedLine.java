/*
 * Draws one straight line through the middle of the view, horizontal or vertical, on the canvas
 * and paint handed in by DashView. Orientation is an int (0 horizontal, 1 vertical) read from
 * styled attribute index 2 or set through the enum, and drawDash rebuilds one shared Path on every
 * call.
 */
package com.dalnevia.parent.ui.dashline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import dash.DashView;

/**
 * 虚线
 */
public class DashedLine extends DashView {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public Path path = new Path();
    public int orientation;

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(TypedArray typedArray) {
        orientation = typedArray.getInt(2, 0);
    }

    @Override
    public void drawDash(Canvas canvas, Paint paint, float offset) {
        int w = getWidth();
        int h = getHeight();
        // With lineWidth 0 the stroke fills the view across the line: a vertical line in a 6 px
        // wide view gets a 6 px stroke, a horizontal one takes the height.
        linePaint.setStrokeWidth(lineWidth == 0 ? (orientation == 1 ? w : h) : lineWidth);
        // rewind drops the last segment but keeps the Path for reuse, so each draw holds only the
        // current line.
        path.rewind();
        if(orientation == 1){
            // Integer division centres an odd width of 5 at x=2.
            path.moveTo(w/2,0);
            path.lineTo(w/2,h);
        }else{
            path.moveTo(0, h/2);
            path.lineTo(w, h/2);
        }

        canvas.drawPath(path,paint);
    }

    public void setOrientation(Orientation orientation) {
        switch (orientation) {
            case HORIZONTAL:
                this.orientation = 0;
                break;
            case VERTICAL:
                this.orientation = 1;
                break;
        }
    }
}
