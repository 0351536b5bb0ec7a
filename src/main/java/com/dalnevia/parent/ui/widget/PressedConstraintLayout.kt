/*
 * Draws a filled rounded rectangle behind its children and swaps the fill colour while it is
 * touched. The init block reads the corner radii, the two colours and the press switch from styled
 * attributes. onDraw rebuilds the rounded path each frame, fills it with paint and clips to it.
 * onTouchEvent changes paint's colour on down and on up or cancel, then invalidates so the next
 * onDraw shows the new colour.
 */
package com.dalnevia.parent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.pay.MiscUtils
import com.dalnevia.parent.R
import app.view.getResColor

/**
 * 按下改变颜色，实现圆角
 */
class PressedConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val path by lazy { Path() }
    private val contentRect by lazy { RectF() }
    /**
     * Built on first use, normally the first onDraw, as x/y pairs running clockwise from the
     * top-left corner; assigning a radius field after that does not change this array.
     */
    private val radii by lazy {
        floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
    }

    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomRightRadius = 0f
    var bottomLeftRadius = 0f

    var normalColor = 0
    var pressedColor = 0
    var pressEnabled = true

    init {
        context.obtainStyledAttributes(attrs, MiscUtils.PRESS_CORNER_LAYOUT_ATTRS).let {
            // A non-negative value at index 1 sets all four corners at once, so 8px gives a radius
            // of 8 on every corner; the -1 default means it is absent, and the four per-corner
            // indices apply instead, each defaulting to 0.
            val topLeftPx = it.getDimensionPixelSize(1, -1)
            if (topLeftPx >= 0) {
                topLeftRadius = topLeftPx.toFloat()
                topRightRadius = topLeftRadius
                bottomRightRadius = topLeftRadius
                bottomLeftRadius = topLeftRadius
            } else {
                topLeftRadius = it.getDimensionPixelSize(3, 0).toFloat()
                topRightRadius = it.getDimensionPixelSize(2, 0).toFloat()
                bottomRightRadius = it.getDimensionPixelSize(5, 0).toFloat()
                bottomLeftRadius = it.getDimensionPixelSize(4, 0).toFloat()
            }
            normalColor = it.getColor(0, this.getResColor(R.color.transparent))
            pressedColor = it.getColor(7, this.getResColor(R.color.background_f8))
            pressEnabled = it.getBoolean(6, true)
            it.recycle()
        }
        // ViewGroups skip onDraw by default, and without this the rounded fill would never be
        // painted.
        setWillNotDraw(false)
        // A clickable view keeps receiving the gesture after ACTION_DOWN, so the up or cancel
        // event that restores normalColor still arrives.
        isClickable = pressEnabled
        paint.color = normalColor
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            path.reset()
            val w = measuredWidth
            val h = measuredHeight
            contentRect.set(0F, 0F, w.toFloat(), h.toFloat())
            path.addRoundRect(
                contentRect,
                radii,
                Path.Direction.CW
            )
            canvas.drawPath(path, paint)
            // Clipping after the fill limits any later drawing on this canvas to the same rounded
            // shape.
            canvas.clipPath(path)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (pressEnabled.not()) {
            return super.onTouchEvent(event)
        }

        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                paint.color = pressedColor
                invalidate()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                paint.color = normalColor
                invalidate()
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

}
