package com.dalnevia.parent.ui.crop

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Image layer of the crop widget: shows the bitmap so that it always covers the crop rect, and lets
 * the user drag and pinch it. regionRect is the part of the bitmap under the crop rect, imageRect
 * where the bitmap is drawn.
 */
class ImageCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var bitmap: Bitmap? = null
    private val imageMatrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var cropRect = RectF()
    private var maxScale = 4f

    /** True while the crop rect animates; touches are ignored then. */
    var copyLocked = false
        private set

    /** Where the bitmap is drawn, in view coordinates. */
    val imageRect: RectF
        get() {
            val b = bitmap ?: return RectF()
            val r = RectF(0f, 0f, b.width.toFloat(), b.height.toFloat())
            imageMatrix.mapRect(r)
            return r
        }

    /** The crop rect in bitmap coordinates, or null without a bitmap. */
    val regionRect: RectF?
        get() {
            bitmap ?: return null
            val inverse = Matrix()
            if (!imageMatrix.invert(inverse)) return null
            val r = RectF(cropRect)
            inverse.mapRect(r)
            return r
        }

    /** The largest the image may be drawn (the view size times the max zoom). */
    val maxImageRectWidth: Float get() = width * maxScale
    val maxImageRectHeight: Float get() = height * maxScale

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            imageMatrix.postTranslate(-dx, -dy)
            keepCovered()
            invalidate()
            return true
        }
    }).also { it.setOnDoubleTapListener(DoubleTapListener()) }

    fun setImage(bitmap: Bitmap, cropRect: RectF) {
        this.bitmap = bitmap
        this.cropRect = RectF(cropRect)
        fitToCrop(cropRect)
        invalidate()
    }

    /** Same as resetCopyRect. */
    fun setCropRect(rect: RectF) = resetCopyRect(rect)

    /** Sets the crop rect and fits the image to cover it again. */
    fun resetCopyRect(rect: RectF) {
        cropRect = RectF(rect)
        fitToCrop(rect)
        invalidate()
    }

    /** Moves the image with the crop rect from old to new, animated. */
    fun moveToCropRect(old: RectF, new: RectF) {
        val start = Matrix(imageMatrix)
        val scale = maxOf(new.width() / old.width(), new.height() / old.height())
        val end = Matrix(imageMatrix).apply {
            postTranslate(-old.centerX(), -old.centerY())
            postScale(scale, scale)
            postTranslate(new.centerX(), new.centerY())
        }
        animateMatrix(start, end, new)
    }

    /** Centres the crop rect new over the image, animated. */
    fun centerCropRect(new: RectF) {
        val start = Matrix(imageMatrix)
        cropRect = RectF(new)
        val end = Matrix(imageMatrix).apply { postTranslate(new.centerX() - imageRect.centerX(), new.centerY() - imageRect.centerY()) }
        animateMatrix(start, end, new)
    }

    private fun animateMatrix(start: Matrix, end: Matrix, target: RectF) {
        val a = FloatArray(9).also { start.getValues(it) }
        val b = FloatArray(9).also { end.getValues(it) }
        copyLocked = true
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener { anim ->
                val f = anim.animatedValue as Float
                imageMatrix.setValues(FloatArray(9) { i -> a[i] + (b[i] - a[i]) * f })
                invalidate()
            }
            doOnEnd {
                cropRect = RectF(target)
                keepCovered()
                copyLocked = false
                invalidate()
            }
            start()
        }
    }

    private fun ValueAnimator.doOnEnd(block: () -> Unit) {
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) = block()
        })
    }

    private fun fitToCrop(rect: RectF) {
        val b = bitmap ?: return
        val scale = maxOf(rect.width() / b.width, rect.height() / b.height)
        imageMatrix.reset()
        imageMatrix.postScale(scale, scale)
        imageMatrix.postTranslate(rect.centerX() - b.width * scale / 2f, rect.centerY() - b.height * scale / 2f)
    }

    private fun scaleBy(factor: Float, fx: Float, fy: Float) {
        val current = imageRect
        var f = factor
        if (current.width() * f > maxImageRectWidth) f = maxImageRectWidth / current.width()
        imageMatrix.postScale(f, f, fx, fy)
        keepCovered()
        invalidate()
    }

    /** Scales up and shifts the image so it covers the crop rect. */
    private fun keepCovered() {
        val r = imageRect
        if (r.isEmpty || cropRect.isEmpty) return
        val need = maxOf(cropRect.width() / r.width(), cropRect.height() / r.height())
        if (need > 1f) imageMatrix.postScale(need, need, cropRect.centerX(), cropRect.centerY())
        val c = imageRect
        var dx = 0f
        var dy = 0f
        if (c.left > cropRect.left) dx = cropRect.left - c.left
        if (c.right < cropRect.right) dx = cropRect.right - c.right
        if (c.top > cropRect.top) dy = cropRect.top - c.top
        if (c.bottom < cropRect.bottom) dy = cropRect.bottom - c.bottom
        imageMatrix.postTranslate(dx, dy)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (copyLocked || bitmap == null) return false
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, imageMatrix, paint) }
    }

    /** A double tap fits the image to the crop rect again. */
    inner class DoubleTapListener : GestureDetector.OnDoubleTapListener {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = false
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (copyLocked) return false
            fitToCrop(cropRect)
            invalidate()
            return true
        }
        override fun onDoubleTapEvent(e: MotionEvent): Boolean = false
    }
}
