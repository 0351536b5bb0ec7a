/*
 * Custom view that paints a rounded dark bubble with a small triangular arrow centred on its top
 * or bottom edge and the fixed label 复制 in the middle of the body. onDraw recomputes the body
 * rectangle on each pass from the measured size and arrowLocation, and onTouchEvent reuses that
 * rectangle to decide whether a release counts as a click. Touch down switches the fill to a
 * darker pressed colour, and up or cancel restores it. The click callback is a Kotlin lambda held
 * apart from View's own OnClickListener, and only this class's touch handling invokes it.
 */
package com.dalnevia.parent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.util.ViewUtils

/**
 * 带箭头的弹出气泡，显示“复制”，抬手时落在气泡内则回调点击
 */

@Suppress("unused")
class ChatPopupBubble constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {
    private val mPath : Path by lazy { Path() }
    private val mContentRect : RectF by lazy { RectF() }
    private val mPaint : Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val mBackgroundColor : Int by lazy { Color.parseColor("#4C4C4C") }
    private val mPressedBackgroundColor : Int by lazy { Color.parseColor("#333333") }
    private val mCornerRadius : Float by lazy {
        ViewUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 4f)
    }
    // 箭头高度
    private val mArrowSize : Float by lazy {
        ViewUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 6f)
    }
    private val label : String = "复制"
    private val mTextPaint : Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = ViewUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_SP, 14f)
            textAlign = Paint.Align.CENTER
        }
    }
    /**
     * 0 puts the arrow on top and 1 at the bottom. Any other value leaves the body rectangle as
     * the last draw set it (empty before any draw) and draws no arrow.
     */
    private var arrowLocation: Int = 0
    private var clickListener: (() -> Unit)? = null

    init {
        mPaint.color = mBackgroundColor
        // Being clickable makes the base onTouchEvent return true for ACTION_DOWN, so the view
        // keeps receiving the UP and CANCEL events the press handling needs.
        isClickable = true
    }

    /**
     * Draws in three layers on each pass: body, arrow, then label. The label baseline is centerY
     * minus half of the font metrics' top plus bottom. Because top is negative, top -20 and bottom
     * 5 put the baseline 7.5px below the body's centre, which centres the glyph box vertically.
     */
    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        super.onDraw(canvas)
        mPath.reset()
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        when (arrowLocation) {
            0 -> {
                // 箭头在上方
                mContentRect.set(0f, mArrowSize, measuredWidth.toFloat(), measuredHeight.toFloat())
            }
            1 -> {
                // 箭头在下方
                mContentRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight - mArrowSize)
            }
        }
        // All four corners share one radius; each corner takes an x and y pair, hence eight
        // values.
        val floatArrayOf = floatArrayOf(
            mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius,
            mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius)
        mPath.addRoundRect(mContentRect, floatArrayOf, Path.Direction.CW)
        canvas.drawPath(mPath, mPaint)
        mPath.reset()
        when (arrowLocation) {
            0 -> {
                // The triangle's tip sits on the outer edge at the horizontal centre, and its base
                // is 1.6 times the arrow height wide and meets the body's edge. With a 6dp arrow
                // the base spans 9.6dp.
                mPath.moveTo(measuredWidth * 0.5f - mArrowSize * 0.8f, mArrowSize)
                mPath.lineTo(measuredWidth * 0.5f, 0f)
                mPath.lineTo(measuredWidth * 0.5f + mArrowSize * 0.8f, mArrowSize)
            }
            1 -> {
                mPath.moveTo(measuredWidth * 0.5f - mArrowSize * 0.8f, measuredHeight - mArrowSize)
                mPath.lineTo(measuredWidth * 0.5f, measuredHeight.toFloat())
                mPath.lineTo(measuredWidth * 0.5f + mArrowSize * 0.8f, measuredHeight - mArrowSize)
            }
        }
        mPath.close()
        canvas.drawPath(mPath, mPaint)

        // 绘制文本
        // x坐标居中，y坐标使文字在内容区域内垂直居中
        canvas.drawText(
            label, measuredWidth * 0.5f, //居中
            mContentRect.centerY() - mTextPaint.fontMetrics.top / 2 - mTextPaint.fontMetrics.bottom / 2,
            mTextPaint
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // The test uses the body rectangle from the latest draw, so a release over the
                // arrow or outside the view does not click; the bubble still returns to its normal
                // colour.
                if (mContentRect.contains(event.x, event.y)) {
                    // 如果按在框内, 抬起手时才处理点击事件
                    clickListener?.invoke()
                }
                mPaint.color = mBackgroundColor
                invalidate()
            }
            MotionEvent.ACTION_DOWN -> {
                mPaint.color = mPressedBackgroundColor
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                mPaint.color = mBackgroundColor
                invalidate()
            }
        }
        // The base result is true here because the view is clickable.
        return super.onTouchEvent(event)
    }

    /**
     * Stores the arrow side and redraws without changing the view's size, so the arrow takes its
     * height out of the current measured height.
     */
    fun setArrowLocation(location: Int) {
        arrowLocation = location
        invalidate()
    }

    /**
     * Overload taking a lambda. It does not replace View.setOnClickListener, and the lambda is
     * called only from ACTION_UP inside the body.
     */
    fun setOnClickListener(listener: () -> Unit) {
        clickListener = listener
    }
}
