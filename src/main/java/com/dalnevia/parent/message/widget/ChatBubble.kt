/*
 * Text view that paints its own speech bubble behind its text. The bubble is a filled rounded
 * rectangle plus a small triangular arrow at a top corner, on the right when direction is 0 and on
 * the left otherwise. Styled attributes set the corner radius, arrow size, direction and colors.
 * Touch events swap the fill between the normal and pressed colors and redraw.
 */
package com.dalnevia.parent.message.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

import com.dalnevia.parent.R

/**
 * 聊天泡泡
 */

class ChatBubble : AppCompatTextView {

    /**
     * Reused for both the body and the arrow; onDraw resets it before drawing each shape.
     */
    private val path by lazy {
        Path().apply {
            fillType = Path.FillType.EVEN_ODD
        }
    }

    private val contentRect by lazy { RectF() }

    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
        }
    }

    private var cornerRadius = 0f

    private var arrowWidth = 0f

    private var direction = 0

    private var normalColor = 0

    private var pressedColor = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, android.R.attr.textViewStyle) {

        // Attributes are read by index: 5 is the corner radius, 1 the arrow width, 0 the
        // direction, 2 the normal color and 4 the pressed color. Missing sizes default to 0 and
        // missing colors to white.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ChatBubble)

        cornerRadius = ta.getDimensionPixelSize(5, 0).toFloat()
        arrowWidth = ta.getDimensionPixelSize(1, 0).toFloat()
        direction = ta.getInt(0, 0)

        normalColor = ta.getColor(2, Color.WHITE)
        pressedColor = ta.getColor(4, Color.WHITE)

        val strokePressedColor = ta.getColor(3, Color.WHITE)
        ta.recycle()

        paint.color = normalColor
        // Being clickable keeps the view receiving the gesture after ACTION_DOWN, so the UP or
        // CANCEL that restores the normal color arrives.
        isClickable = true
    }

    override fun onDraw(canvas: Canvas?) {

        if (canvas == null) {
            return
        }

        // 绘制内容
        path.reset()
        val width = measuredWidth
        val height = measuredHeight

        // The radii array holds x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners; the corner beside the arrow gets 0, so the arrow meets a square
        // corner.
        if (direction == 0) {
            contentRect.set(0f, 0f, width - arrowWidth, height.toFloat())
            path.addRoundRect(
                contentRect,
                floatArrayOf(
                    cornerRadius, cornerRadius, 0f,
                    0f, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
                ),
                Path.Direction.CW
            )
        } else {
            contentRect.set(arrowWidth, 0f, width.toFloat(), height.toFloat())
            path.addRoundRect(
                contentRect,
                floatArrayOf(
                    0f, 0f, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
                ),
                Path.Direction.CW
            )
        }
        canvas.drawPath(path, paint)

        // 绘制箭头
        path.reset()
        // With width 200, arrowWidth 20 and direction 0, the body spans 0 to 180 and the arrow is
        // the triangle (180,0), (200,0), (180,20).
        if (direction == 0) {
            path.moveTo(contentRect.width(), 0f)
            path.lineTo(contentRect.width() + arrowWidth, 0f)
            path.lineTo(contentRect.width(), arrowWidth)
        } else {
            path.moveTo(arrowWidth, 0f)
            path.lineTo(0f, 0f)
            path.lineTo(arrowWidth, arrowWidth)
        }
        path.close()
        canvas.drawPath(path, paint)
        // Called last so the text is drawn over the bubble.
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                paint.color = pressedColor
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                paint.color = normalColor
                invalidate()
            }
        }
        // Only the fill color changes here; the superclass still handles clicks and long presses.
        return super.onTouchEvent(event)
    }
}
