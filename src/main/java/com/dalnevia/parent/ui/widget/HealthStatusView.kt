/*
 * A vertical slider with three stops. A knob circle as wide as the view rides a rounded track, and
 * a gradient fill joins the knob to the track's middle. Touch sets progressY directly. On release
 * animateTo glides the knob to the nearer stop, and when the animation ends status is set from
 * where the knob stopped. The healthStatus setter clears progressY so the next onDraw places the
 * knob at that stop. onDraw also recomputes topY and bottomY, which the touch code reads, so a
 * touch before the first draw sees both as 0.
 */
package com.dalnevia.parent.ui.widget

import actions.MixedPaintSupplier
import actions.PaintRectFSupplier
import actions.PathPaintSupplier
import actions.ViewFactory
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.crop.RectProvider
import listener.AnimatorEndListener
import ui.ShapeProvider

class HealthStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs, 0) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    private val path by lazy { ShapeProvider.outlinePathProvider() as Path }

    private val bgPaint by lazy { PaintRectFSupplier.PAINT_1() as Paint }

    private val innerCirclePaint by lazy { PathPaintSupplier.PATH_4() as Paint }

    private val topProgressPaint by lazy { RectProvider.paint() as Paint }

    private val bottomProgressPaint by lazy { MixedPaintSupplier.MIXED_0() as Paint }

    private val rectF by lazy { ViewFactory.RECT_F() as RectF }

    /**
     * Knob centre in pixels. A value of 0 or less means not placed yet, and onDraw then derives it
     * from healthStatus.
     */
    internal var progressY: Float = 0f

    /**
     * With topY, these are the knob-centre limits, half the width in from each end so the knob
     * stays inside the view.
     */
    private var bottomY = 0f

    private var topY = 0f

    /**
     * Running settle animation; a new touch or an end-pin cancels it.
     */
    private var animator: ValueAnimator? = null

    // 1 = top, 2 = middle, 3 = bottom.
    private var status = 2

    var healthStatus: Int
        get() = status
        set(value) {
            progressY = 0f

            status = value

            invalidate()
        }

    /**
     * When false, touches get plain View handling and the parent may intercept them.
     */
    var enablePress = true

    init {
        bgPaint.apply {
            color = Color.parseColor("#E1E6E6")

            style = Paint.Style.FILL
        }

        topProgressPaint.apply {
            style = Paint.Style.FILL
        }

        bottomProgressPaint.apply {
            style = Paint.Style.FILL
        }

        innerCirclePaint.apply {
            color = Color.WHITE

            style = Paint.Style.FILL
        }
    }

    /**
     * Animates progressY across toAnimate and redraws each frame. Callers pass a durationScale of
     * at most 0.5 of the 2000 ms base, so half a span takes at most 1000 ms.
     */
    private fun animateTo(toAnimate: FloatArray, durationScale: Float) {
        animator = ValueAnimator.ofFloat(*toAnimate).apply {
            addUpdateListener { progressY = it.animatedValue as Float; invalidate() }

            fun handleAnimatorEnd(action: ((Animator) -> Unit)) = AnimatorEndListener().also { it.action = action }

            addListener(handleAnimatorEnd action@{
                val middle = measuredHeight.toFloat() / 2

                // Exactly middle, or any value outside the knob range, counts as the middle stop
                // 2.
                status =  when {
                    progressY >= topY && progressY < middle -> {
                        1
                    }
                    progressY > middle && progressY <= bottomY -> {
                        3
                    }
                    else -> {
                        2
                    }
                }
            })

            duration = (2000 * durationScale).toLong()
        }.also { it.start() }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!enablePress) {
            return super.dispatchTouchEvent(ev)
        } else {
            // Sent for every event, so a scrolling parent can't take over a vertical drag of the
            // knob.
            parent.requestDisallowInterceptTouchEvent(true)

            return super.dispatchTouchEvent(ev)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas ?: return

        path.reset()

        // The track is 5/9 of the view width. Example with width 90 and height 300: corner 50,
        // left 20, middle 150, topY 45, bottomY 255.
        val corner = measuredWidth.toFloat() * (5f / 9f)

        val left = (measuredWidth - corner) / 2

        // Half the height: the middle stop's y.
        val durationScale = measuredHeight / 2f

        bottomY = measuredHeight - measuredWidth / 2f

        topY = measuredWidth / 2f

        if (progressY <= 0) {
            //如果进度没变化.
            when (healthStatus) {
                1 -> {
                    progressY = topY
                }

                2 -> {
                    progressY = durationScale
                }

                3 -> {
                    progressY = bottomY
                }
            }
        }

        rectF.set(left.toFloat(), 0f, left + corner, measuredHeight.toFloat())

        // Eight radii, an x and a y for each corner, all equal to left (20 in the example).
        val radius = floatArrayOf(left.toFloat(), left.toFloat(), left.toFloat(), left.toFloat(), left.toFloat(), left.toFloat(), left.toFloat(), left.toFloat())

        path.addRoundRect(rectF, radius, Path.Direction.CW)

        canvas.drawPath(path, bgPaint)

        // Reached only with a status outside 1 to 3; in that case only the track is drawn.
        if (progressY <= 0) return

        path.reset()

        var finalProgressPaint: Paint? = null

        // Upper half: the fill runs from just above the knob down to middle. A progressY equal to
        // middle lands here.
        if (progressY in topY..durationScale.toFloat()) {
            finalProgressPaint = topProgressPaint

            rectF.set(left.toFloat(), progressY - corner / 2, left + corner, durationScale.toFloat())

            path.addRoundRect(rectF, radius, Path.Direction.CW)

            // A full 360-degree arc in a width-sized square centred on progressY adds the knob
            // circle, radius width/2 (45 in the example).
            rectF.set(0f, progressY - measuredWidth / 2f, measuredWidth.toFloat(), progressY + measuredWidth / 2f)

            path.addArc(rectF, 0f, 360f)

            // The gradient is built on the first draw that needs it and is then kept.
            if (topProgressPaint.shader == null) {
                val colors = IntArray(2)

                colors[0] = Color.parseColor("#FDB054")
                colors[1] = Color.parseColor("#20CC99")

                topProgressPaint.apply {
                    shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), durationScale.toFloat(), colors, null, Shader.TileMode.CLAMP)
                }
            }
        } else if (progressY > durationScale && progressY <= bottomY) {
            finalProgressPaint = bottomProgressPaint

            rectF.set(left.toFloat(), durationScale.toFloat(), left + corner, progressY + corner / 2)

            path.addRoundRect(rectF, radius, Path.Direction.CW)

            rectF.set(0f, progressY - measuredWidth / 2f, measuredWidth.toFloat(), progressY + measuredWidth / 2f)

            path.addArc(rectF, 0f, 360f)

            if (bottomProgressPaint.shader == null) {
                val colors = IntArray(2)

                colors[0] = Color.parseColor("#20CC99")
                colors[1] = Color.parseColor("#FDB054")

                bottomProgressPaint.apply {
                    shader = LinearGradient(0f, durationScale.toFloat(), measuredWidth.toFloat(), measuredHeight.toFloat(), colors, null, Shader.TileMode.CLAMP)
                }
            }
        } else {
            // Outside both ranges no paint is chosen, so this circle isn't drawn and only the
            // white centre shows.
            rectF.set(0f, progressY - measuredWidth / 2f, measuredWidth.toFloat(), progressY + measuredWidth / 2f)

            path.addArc(rectF, 0f, 360f)
        }

        if (finalProgressPaint != null) {
            canvas.drawPath(path, finalProgressPaint)
        }

        //画白色的圆.
        path.reset()

        // White centre with radius corner/2, 25 in the example, inside the 45 knob.
        path.addCircle(measuredWidth / 2f, progressY, corner / 2, Path.Direction.CW)

        canvas.drawPath(path, innerCirclePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!enablePress) {
            return super.onTouchEvent(event)
        } else {
            event ?: return super.onTouchEvent(event)

            // Touches past either end pin the knob there without animating. Status is changed
            // here only on release.
            if (event.y < topY) {
                progressY = topY

                if (event.action == MotionEvent.ACTION_UP) {
                    animator?.cancel()

                    status = 1
                }

                invalidate()

                return super.onTouchEvent(event)
            }

            if (event.y > bottomY) {
                progressY = bottomY

                if (event.action == MotionEvent.ACTION_UP) {
                    animator?.cancel()

                    status = 3
                }

                invalidate()

                return super.onTouchEvent(event)
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    animator?.cancel()

                    progressY = event.y

                    invalidate()
                }

                MotionEvent.ACTION_UP -> {
                    val middle = measuredHeight.toFloat() / 2
                    //0.5到0和1过度.
                    when (progressY) {
                        in topY..middle -> {
                            // Fraction of the upper half covered from topY. The knob goes to the
                            // nearer end, and the distance left sets the duration. Example with
                            // topY 45 and middle 150: progressY 80 gives 35/105 ≈ 0.33, so it
                            // glides to topY in about 667 ms. At 130 the fraction is 0.81, so it
                            // goes to middle in about 381 ms.
                            val durationScale = (progressY - topY) / (middle - topY)

                            if (durationScale < 0.5f) {
                                //向矩形过度.
                                animateTo(floatArrayOf(progressY, topY), durationScale)
                            } else {
                                //向圆形过度.
                                animateTo(floatArrayOf(progressY, middle), 1 - durationScale)
                            }
                        }

                        in middle..bottomY -> {
                            // Same rule for the lower half, measured from middle toward bottomY. A
                            // knob exactly at middle already matched the upper range, with
                            // fraction 1 and a zero-length move.
                            val durationScale = (progressY - middle) / (bottomY - middle)

                            if (durationScale < 0.5f) {
                                animateTo(floatArrayOf(progressY, middle), durationScale)
                            } else {
                                animateTo(floatArrayOf(progressY, bottomY), 1 - durationScale)
                            }
                        }
                    }
                }
            }

            // Returning true keeps the rest of the gesture coming to this view.
            return true
        }
    }
}
