/*
 * Thermometer-shaped view whose fill level shows a temperature between 35 and 40, set in code or
 * by dragging vertically. Each onDraw derives all geometry from the measured width and height and
 * stores topY and bottomY, the pixel heights of 40 and 35. onTouchEvent converts touch heights
 * back to temperatures with those stored values, so before the first draw both are zero.
 * enablePress gates both the touch mapping and the request that the parent not intercept the
 * gesture.
 */
package com.dalnevia.parent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.util.ViewUtils

/**
 * 体温表控件, 可拖动选择35到40度
 */
@Suppress("unused")
class TemperatureView constructor(
        context: Context,
        attrs: AttributeSet?
) : View(context, attrs, 0) {
    private var topY: Float = 0f
    private var bottomY: Float = 0f

    /**
     * Kept within 35 to 40 by setTemperature and the touch handling; starts at the bottom of the
     * scale.
     */
    private var temperature = 35f

    private val mBgPaint : Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val mArrowPaint : Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val mTemperaturePaint : Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val mTextPaint : Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val mPath : Path by lazy { Path() }
    private val mRectF : RectF by lazy { RectF() }
    private val mTextBounds : Rect by lazy { Rect() }

    private var enablePress: Boolean = true

    init {
        mTemperaturePaint.color = Color.parseColor("#E1E6E6")
        mTemperaturePaint.style = Paint.Style.FILL

        mArrowPaint.color = Color.parseColor("#31D6D6")
        mArrowPaint.style = Paint.Style.FILL

        mBgPaint.style = Paint.Style.FILL

        mTextPaint.textSize = ViewUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_SP, 11f)
        mTextPaint.color = Color.parseColor("#111111")
        mTextPaint.textAlign = Paint.Align.CENTER
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (!enablePress) {
            return super.dispatchTouchEvent(event)
        }
        // Sent on every dispatched event while enabled, so a scrolling parent cannot take a
        // vertical drag away from the view.
        parent.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event)
    }

    fun getTemperature(): Float {
        return temperature
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }
        mPath.reset()
        // Sizes are fractions of the measured width: the tube is 4/9 wide and offset by 1/6, and
        // the bulb diameter is 7/9. For a 90px width the tube is 40px spanning x 15 to 55 and the
        // bulb is 70px spanning 0 to 70, so both share the centre line x 35.
        val width = measuredWidth * 0.44444445f
        val left = measuredWidth * 0.22222222f
        val right = measuredWidth - left - width
        val offset = right / 2
        val bulb = measuredWidth * 0.7777778f // 图标底部球球的长宽
        // The tube runs from the top down to the bulb's centre, so the two shapes overlap into one
        // outline.
        mRectF.set(offset,
            0f,
            width + offset,
            measuredHeight - bulb * 0.5f)
        val floatArrayOf = floatArrayOf(
            width, width, width, width,
            width, width, width, width)
        mPath.addRoundRect(mRectF, floatArrayOf, Path.Direction.CW)
        mRectF.set(0f, measuredHeight - bulb, bulb, measuredHeight.toFloat())
        mPath.addArc(mRectF, 0f, 360f)
        // The gradient is built only on the first draw, from the size measured then, and reused on
        // later passes.
        if (mBgPaint.shader == null) {

            val colors = intArrayOf(
                Color.parseColor("#FD5454"),
                Color.parseColor("#FDB054"),
                Color.parseColor("#20CC99"),
                Color.parseColor("#31D6D6"))
            val linearGradient = LinearGradient(
                0f, 0f, measuredWidth * 0.7777778f,
                measuredHeight.toFloat(), colors, null, Shader.TileMode.CLAMP)
            mBgPaint.shader = linearGradient
        }
        canvas.drawPath(mPath, mBgPaint)
        mPath.reset()
        // topY marks 40 and bottomY marks 35, and the level moves linearly between them. With
        // width 40, height 300 and bulb 70, topY is 28 and bottomY is 216, so 37.5 maps to 122.
        topY = 0.7f * width
        bottomY = measuredHeight - bulb * 1.2f
        val top = bottomY - (temperature - 35) / 5 * (bottomY - topY) // temperature应该是[35,40]的数字
        // A grey cover from the tube top down to the level, rounded only at its top corners, hides
        // the gradient above the reading.
        mRectF.set(offset, 0f, width + offset, top)
        val radiuses = floatArrayOf(
            width, width, width, width, 0f, 0f, 0f, 0f)
        mPath.addRoundRect(mRectF, radiuses, Path.Direction.CW)
        canvas.drawPath(mPath, mTemperaturePaint)
        mPath.reset()
        // Pointer triangle with its tip at x = bulb and at the level's height; its base lies left
        // pixels further right and is 1.2 times left tall. For a 90px width the base reaches x 90,
        // the right edge.
        mPath.moveTo(bulb, top)
        mPath.lineTo(bulb + left, top - left * 1.2f * 0.5f)
        mPath.lineTo(bulb + left, top + left * 1.2f * 0.5f)
        mPath.close()
        canvas.drawPath(mPath, mArrowPaint)
        // 格数均分
        val partLength = (bottomY - topY) / 5
        // Draws six labels, 40 at topY down to 35 at bottomY, one partLength apart. Each is
        // shifted down by half its text height so it centres on its tick.
        var i = 40
        var o = 0
        // 绘制文本刻度
        while (true) {
            val string = i.toString()
            ViewUtils.getTextBounds(mTextPaint, string, mTextBounds)
            canvas.drawText(string, bulb / 2,
                (o * partLength + topY + mTextBounds.height() / 2).toFloat(), mTextPaint)
            if (i == 35) {
                break
            }
            i--
            o++
        }
        ViewUtils.getTextBounds(mTextPaint, "℃", mTextBounds)
        // The unit sign sits just right of the bulb's width, with its baseline one text height
        // below the top.
        canvas.drawText("℃", bulb * 1.05f,
            mTextBounds.height().toFloat(), mTextPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!enablePress) {
            return super.onTouchEvent(event)
        }
        if (event == null) {
            return super.onTouchEvent(event)
        }
        // Above topY clamps to 40 and below bottomY to 35 for any action, including UP and CANCEL.
        // Those cases return the base result instead of true.
        val eventY = event.y
        if (eventY < topY) {
            // 超出最大值
            temperature = 40f
            invalidate()
            return super.onTouchEvent(event)
        } else if (eventY > bottomY) {
            // 返回最低温度
            temperature = 35f
            invalidate()
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // 在范围内
                temperature = 40 - ((eventY - topY) / (bottomY - topY) * 5)
                invalidate()
            }
        }
        // Consuming in-range events keeps the rest of the drag coming to this view.
        return true
    }

    /**
     * When false, touches fall through to View's default handling, and the temperature changes
     * only through setTemperature.
     */
    fun setEnablePress(enablePress: Boolean) {
        this.enablePress = enablePress
    }

    /**
     * 设置温度, 超出35到40度范围时取35度
     */
    fun setTemperature(temperature: Float) {
        // Out-of-range values reset to the bottom rather than clamping, so 41 becomes 35, not 40;
        // 35 and 40 themselves are kept.
        this.temperature = if (temperature > 40f || temperature < 35f) {
            35f
        } else {
            temperature
        }
        invalidate()
    }
}
