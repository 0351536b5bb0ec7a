/*
 * Keeps the crop rectangle and its drawing setup for an ImageCropLayout: colors, dp-scaled stroke
 * and handle sizes, and lazily created paints, path and rects. updateCropRect accepts a new rect
 * only when it lies inside the layout's padded maximum rect and is above a minimum size, then
 * redraws. animateCropRect hands a RectAnimation with the range 0 to 1 to an f_2 builder and keeps
 * the result. Both methods need cropRect to be set first, and release cancels the kept animation.
 */
package app.crop

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import app.CallbackDispatcher
import app.ForwardingCallback
import app.util.ViewUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.crop.ImageCropLayout
import me.jessyan.autosize.utils.AutoSizeUtils
import x5.f_2

class CropOverlay(context: Context, val cropLayout: ImageCropLayout) {
    var primaryColor: Int
    var accentColor: Int
    var shadowColor: Int
    var guideColor: Int
    /**
     * Null until it is assigned from outside; updateCropRect and animateCropRect do nothing while
     * it is null.
     */
    var cropRect: RectF? = null
    var onCropStart: ((CropOverlay) -> Unit)? = null
    var onCropChange: ((CropOverlay) -> Unit)? = null
    val outerStrokeWidth = lazy { AutoSizeUtils.dp2px(context, 3f).toFloat() }
    val cornerHandleSize = lazy { AutoSizeUtils.dp2px(context, 16f).toFloat() }
    val innerStrokeWidth = lazy { AutoSizeUtils.dp2px(context, 0.8f).toFloat() }
    val guideStrokeWidth = lazy { AutoSizeUtils.dp2px(context, 0.5f).toFloat() }
    val minCropSizeLazy = lazy { AutoSizeUtils.dp2px(context, 10f).toFloat() }
    val clipPathLazy = lazy { Path() }
    /**
     * Starts as an all-zero RectF, so until it is filled, any rect with a positive right or bottom
     * counts as extending past it.
     */
    val boundsRectLazy = lazy { RectF() }
    /**
     * -1 means no ratio; hasCropRect checks only this value, not cropRect.
     */
    var cropRatio = -1f
    val borderPaintLazy = lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    val outlinePaintLazy = lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    val shadowPaintLazy = lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    val dividerPaintLazy = lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    var dragging = false
    /**
     * -1 when idle; isTouchingX and isTouchingY treat the values 0 to 3 as touching.
     */
    var dragStateX = -1
    var dragStateY = -1
    var minPaddingX = 0f
    var minPaddingY = 0f
    private var animator: f_2? = null
    init {
        // -1 is 0xFFFFFFFF, which is opaque white.
        primaryColor = -1
        accentColor = ViewUtils.getColor(context, R.color.cmn_ui_primary_color)
        shadowColor = Color.parseColor("#99000000")
        guideColor = Color.parseColor("#eeffffff")
        // The paint getters are declared further down, but the lazies they read are initialized
        // above, before this block runs.
        primaryPaint.setColor(primaryColor)
        primaryPaint.setStrokeWidth(outerStrokeWidth.value)
        primaryPaint.setStyle(Paint.Style.STROKE)
        outerPaint.setColor(primaryColor)
        outerPaint.setStrokeWidth(innerStrokeWidth.value)
        outerPaint.setStyle(Paint.Style.STROKE)
        dividerPaint.setColor(guideColor)
        dividerPaint.setStrokeWidth(guideStrokeWidth.value)
        dividerPaint.setStyle(Paint.Style.STROKE)
    }
    val outerPaint get() = borderPaintLazy.value
    val primaryPaint get() = outlinePaintLazy.value
    val handleRadius get() = cornerHandleSize.value
    val minCropSize get() = minCropSizeLazy.value
    val dividerPaint get() = dividerPaintLazy.value
    val shadowPaint get() = shadowPaintLazy.value
    val clipPath get() = clipPathLazy.value
    val boundsRect get() = boundsRectLazy.value
    fun hasCropRect() = (cropRatio != -1f)
    fun isTouchingX() = (dragStateX == 0 || dragStateX == 1 || dragStateX == 2 || dragStateX == 3)
    fun isTouchingY() = (dragStateY == 0 || dragStateY == 1 || dragStateY == 2 || dragStateY == 3)
    fun updateCropRect(left: Float, top: Float, right: Float, bottom: Float) {
        val rect = cropRect
        if (rect != null) {
            val bounds = cropLayout.getMaxCropRect()
            val padding = cropLayout.getInitialCropPadding()
            // The new rect must stay inside the padded bounds and be larger than two handles plus the minimum size.
            if (left + 0.5f >= padding && top + 0.5f >= padding && right - 0.5f <= bounds.right - padding) {
                // With a 16 dp handle and a 10 dp minimum at density 2 (32 and 20 px), width and
                // height must each exceed 84 px: 84 is rejected and 85 is accepted.
                if (bottom - 0.5f <= bounds.bottom - padding && right - left > 2 * handleRadius + minCropSize && bottom - top > 2 * handleRadius + minCropSize) {
                    // Mutates the existing RectF in place, so any holder of that reference sees
                    // the new edges.
                    rect.set(left, top, right, bottom)
                    // onCropChange fires only when the rect extends past boundsRect; changes
                    // inside it just redraw.
                    if (left < boundsRect.left || top < boundsRect.top || right > boundsRect.right || bottom > boundsRect.bottom) {
                        onCropChange?.invoke(this)
                    }
                    cropLayout.invalidate()
                }
            }
        }
    }
    /**
     * The source edges are read into locals before the earlier animation is cancelled and the new
     * one is built.
     */
    fun animateCropRect(sourceRect: RectF, rect: RectF) {
        val current = cropRect ?: return
        val left = sourceRect.left
        val top = sourceRect.top
        val right = sourceRect.right
        val bottom = sourceRect.bottom
        animator?.cancel()
        val builder = f_2.a(cropLayout)
        val animation = RectAnimation(rect, left, top, right, bottom, current, this)
        builder.a(animation, 0f, 1f)
        builder.a.b = 300L
        builder.a.e = ForwardingCallback(this, 10)
        builder.a.f = CallbackDispatcher(this, 11)
        animator = builder.c()
    }

    /** Stops a running crop animation; the layout calls this when it leaves the window. */
    fun release() {
        animator?.cancel()
        animator = null
    }
}
