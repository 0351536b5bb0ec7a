/*
 * Hosts an image crop view and a crop overlay, draws the shaded crop frame with corner handles and
 * a thirds grid, turns touches into crop-rectangle changes, and finally decodes the chosen region
 * from the full-size source file. setImageBitmap fits a first crop rectangle to the bitmap's shape
 * inside the padded crop view. On ACTION_DOWN, onInterceptTouchEvent stores a corner index in the
 * overlay's dragStateX or a side index in dragStateY. onTouchEvent then resizes the overlay from
 * the down position, and on release fires the overlay's onCropChange, which calls
 * recenterCropRect. cropAndSave only works after setSource and setImageBitmap and once the crop
 * view has a regionRect.
 */
package com.dalnevia.parent.ui.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnevia.parent.R
import com.dalnevia.parent.model.picker.CropResult
import app.view.dp2px
import app.crop.CropOverlay
import util.deleteAndCreate
import app.util.printLog
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * ConstraintLayout whose child ImageCropView must carry the id mCropView; the overlay is drawn by
 * this layout itself in dispatchDraw, above the children.
 */
class ImageCropLayout(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Display bitmap from setImageBitmap; cropAndSave divides the crop view's region by its width
     * and height to scale that region onto the full-size file.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Assigned only by setImageBitmap; while it is null, drawing the frame, recentering and
     * setAspectRatio all do nothing.
     */
    var cropRect: RectF? = null
        private set

    /**
     * 30 dp in pixels, kept on each side of the crop view when fitting a rectangle; at density 2.0
     * this is 60 px.
     */
    private val mInitialCropPaddingLazy = lazy { (30 * resources.displayMetrics.density).toInt() }
    private val mInitialCropPadding get() = mInitialCropPaddingLazy.value
    /**
     * Resolved on first use, after the child views exist, rather than during construction.
     */
    private val mCropViewLazy = lazy { findViewById<ImageCropView>(R.id.mCropView) }
    private val mCropView get() = mCropViewLazy.value
    /**
     * Created during construction, because init sets its callbacks right away.
     */
    private val mOverlayViewLazy = lazy { CropOverlay(context, this) }
    private val mOverlayView get() = mOverlayViewLazy.value
    /**
     * Region where a touch may start a crop drag, also used as the bounds of the shadow layer;
     * empty until setMaxCropHeight is called.
     */
    private val mMaxCropRectLazy = lazy { RectF() }
    private val mMaxCropRect get() = mMaxCropRectLazy.value
    /**
     * Centre of the crop view, not of this layout; computeCropRect centres every rectangle on it.
     */
    private val overlayViewCenterX get() = this.mCropView.width / 2
    private val overlayViewCenterY get() = this.mCropView.height / 2

    /**
     * File Uri from setSource; cropAndSave decodes the full-size image and its EXIF orientation
     * from it.
     */
    private var sourceUri: Uri? = null

    fun getInitialCropPadding(): Int = mInitialCropPadding
    fun getMaxCropRect(): RectF = mMaxCropRect
    fun isCropLocked() = mCropView.copyLocked

    /**
     * Wires release and start of a drag: releasing a handle reaches onCropChange, which re-fits
     * the rectangle, and starting one only redraws the crop view.
     */
    init {
        clipChildren = false
        mOverlayView.onCropChange = { recenterCropRect() }
        mOverlayView.onCropStart = { mCropView.invalidate() }
    }

    /**
     * Static entry points so Java callers can trigger a recenter or reach the private crop view.
     */
    companion object {
        @JvmStatic
        fun refreshCrop(layout: ImageCropLayout) = layout.recenterCropRect()

        @JvmStatic
        fun cropViewOf(layout: ImageCropLayout): ImageCropView = layout.mCropView
    }

    /**
     * Keeps the current rectangle's width-to-height shape but scales it to fill the padded crop
     * view, centred. For example, a 200x100 rectangle in a 960x1380 padded area becomes 960x480.
     * The crop view and the overlay both animate from the old rectangle to the new one.
     */
    private fun recenterCropRect() {
        cropRect?.let { oldCropRect ->
            val newCropRect = computeCropRect(
                (oldCropRect.right - oldCropRect.left).toInt(),
                (oldCropRect.bottom - oldCropRect.top).toInt()
            )
            // Clamped before animating, so the image and the overlay move toward the same final
            // rectangle.
            constrainCropRect(newCropRect)
            mCropView.moveToCropRect(oldCropRect, newCropRect)
            mOverlayView.animateCropRect(oldCropRect, newCropRect)
        }
    }

    /**
     * Fits a box of the given shape into the crop view minus padding, centred on the view.
     * Example: view 1080x1500, padding 60 gives 960x1380. For a 4000x3000 image, 960/4000=0.24 and
     * 1380/3000=0.46, so the else branch sets height = 3000*960/4000 = 720. left = 540-480 = 60,
     * top = 750-360 = 390, giving (60,390,1020,1110). The sizes use integer division, so fractions
     * are cut off, and both arguments need to be positive.
     */
    fun computeCropRect(newWidth: Int, newHeight: Int): RectF {
        var cropRectWidth = this.mCropView.width - this.mInitialCropPadding * 2
        var cropRectHeight = this.mCropView.height - this.mInitialCropPadding * 2

        // Compares how far each side could stretch; a positive difference means the height is the
        // tighter limit, so the width is cut to match the shape.
        if ((cropRectWidth * 1f / newWidth) - (cropRectHeight * 1f / newHeight) > 0) {
            cropRectWidth = cropRectHeight * newWidth / newHeight
        } else {
            cropRectHeight = newHeight * cropRectWidth / newWidth
        }

        val left = this.overlayViewCenterX - cropRectWidth / 2
        val top = this.overlayViewCenterY - cropRectHeight / 2
        return RectF(
            left.toFloat(),
            top.toFloat(),
            (left + cropRectWidth).toFloat(),
            (top + cropRectHeight).toFloat()
        )
    }

    /**
     * Children are drawn first, so the shadow, frame, handles and grid sit over the image.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        if (null == canvas) return
        cropRect?.let { cropRect ->
            val cropOverlay = this.mOverlayView
            cropOverlay.cropRect = cropRect
            // The shadow goes into its own layer, so the CLEAR rectangle cuts a clear window in
            // the shadow only and leaves the image pixels beneath intact.
            val count = canvas.saveLayer(cropOverlay.cropLayout.getMaxCropRect(), null)
            canvas.drawColor(cropOverlay.shadowColor)
            cropOverlay.shadowPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            canvas.drawRect(cropRect, cropOverlay.shadowPaint)
            // The shadow paint is shared with the overlay, so its transfer mode is reset before
            // that paint is used again.
            cropOverlay.shadowPaint.xfermode = null
            canvas.restoreToCount(count)
            canvas.drawRect(cropRect, cropOverlay.outerPaint)

            // Each corner adds an L-shaped stroke with arms handleRadius long. Each arm is capped
            // at the opposite edge, so a rectangle smaller than the radius shows no arm past its
            // own edges. With a radius of 40 and a height of 30, the vertical arm stops at the
            // bottom edge.
            cropOverlay.clipPath.reset()
            val handlePos = PointF(cropRect.left, cropRect.top)
            cropOverlay.clipPath.moveTo(
                handlePos.x,
                if ((handlePos.y + cropOverlay.handleRadius) > cropRect.bottom) cropRect.bottom else handlePos.y + cropOverlay.handleRadius
            )
            cropOverlay.clipPath.lineTo(handlePos.x, handlePos.y)
            cropOverlay.clipPath.lineTo(
                if ((handlePos.x + cropOverlay.handleRadius) > cropRect.right) cropRect.right else handlePos.x + cropOverlay.handleRadius,
                handlePos.y
            )
            canvas.drawPath(cropOverlay.clipPath, cropOverlay.primaryPaint)

            // Bottom-left corner: the arm runs up toward the top, then right along the bottom.
            handlePos.set(cropRect.left, cropRect.bottom)
            cropOverlay.clipPath.moveTo(
                handlePos.x,
                if ((handlePos.y - cropOverlay.handleRadius) < cropRect.top) cropRect.top else handlePos.y - cropOverlay.handleRadius
            )
            cropOverlay.clipPath.lineTo(handlePos.x, handlePos.y)
            cropOverlay.clipPath.lineTo(
                if ((handlePos.x + cropOverlay.handleRadius) > cropRect.right) cropRect.right else handlePos.x + cropOverlay.handleRadius,
                handlePos.y
            )
            canvas.drawPath(cropOverlay.clipPath, cropOverlay.primaryPaint)

            // Top-right corner: the arm starts left of the corner, then runs down the right edge.
            handlePos.set(cropRect.right, cropRect.top)
            cropOverlay.clipPath.moveTo(
                if ((handlePos.x - cropOverlay.handleRadius) < cropRect.left) cropRect.left else handlePos.x - cropOverlay.handleRadius,
                handlePos.y
            )
            cropOverlay.clipPath.lineTo(handlePos.x, handlePos.y)
            cropOverlay.clipPath.lineTo(
                handlePos.x,
                if ((handlePos.y + cropOverlay.handleRadius) > cropRect.bottom) cropRect.bottom else handlePos.y + cropOverlay.handleRadius
            )
            canvas.drawPath(cropOverlay.clipPath, cropOverlay.primaryPaint)

            // Bottom-right corner: the arm runs up the right edge, then left along the bottom.
            handlePos.set(cropRect.right, cropRect.bottom)
            cropOverlay.clipPath.moveTo(
                handlePos.x,
                if ((handlePos.y - cropOverlay.handleRadius) < cropRect.top) cropRect.top else handlePos.y - cropOverlay.handleRadius
            )
            cropOverlay.clipPath.lineTo(handlePos.x, handlePos.y)
            cropOverlay.clipPath.lineTo(
                if ((handlePos.x - cropOverlay.handleRadius) < cropRect.left) cropRect.left else handlePos.x - cropOverlay.handleRadius,
                handlePos.y
            )
            canvas.drawPath(cropOverlay.clipPath, cropOverlay.primaryPaint)

            // Thirds grid: for a 960 px wide rectangle, the vertical lines fall at left+320 and
            // left+640, and the horizontal lines follow the same rule with the height.
            val dividerX = cropRect.width() / 3
            val dividerY = cropRect.height() / 3

            var dx = dividerX.toFloat()
            for (i in 0..1) {
                val down = cropRect.left + dx
                canvas.drawLine(
                    down,
                    cropRect.top,
                    down,
                    cropRect.bottom,
                    cropOverlay.dividerPaint
                )
                dx += dividerX
            }

            var dy = dividerY.toFloat()
            for (i in 0..1) {
                val down = cropRect.top + dy
                canvas.drawLine(
                    cropRect.left,
                    down,
                    cropRect.right,
                    down,
                    cropOverlay.dividerPaint
                )
                dy += dividerY
            }
        }
    }

    /**
     * Builds a box from the padded view width and the ratio y/x, then fits it with
     * computeCropRect. Example: view width 1080, padding 60, ratio 4:3 gives a box of 960x720. The
     * overlay animates to the clamped rectangle while the crop view centres on it.
     */
    fun setAspectRatio(x: Float, y: Float) {
        cropRect?.let { oldCropRect ->
            val cropRectWidth = this.mCropView.width - this.mInitialCropPadding * 2
            val cropRectHeight = cropRectWidth * y / x
            printLog("aspectWidth = $cropRectWidth aspectHeight = $cropRectHeight")

            if (x < 0f || y < 0f) {
                throw IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.")
            }
            // Stored as width divided by height; constrainCropRect and the locked corner drags use
            // this value to keep the shape.
            this.mOverlayView.cropRatio = x / y

            val newCropRect = computeCropRect(cropRectWidth, cropRectHeight.toInt())
            constrainCropRect(newCropRect)
            this.mOverlayView.animateCropRect(oldCropRect, newCropRect)
            this.mCropView.centerCropRect(newCropRect)
        }
    }

    /**
     * Stores -1 in the overlay's cropRatio; the rectangle currently shown is left as it is.
     */
    fun clearAspectRatio() {
        this.mOverlayView.cropRatio = -1f
    }

    /**
     * Changes r in place and returns the same object. Example: maxImageRectWidth 800 and r 960
     * wide centred at x=540 give left 140 and right 940. If hasCropRect() is true with ratio 4/3,
     * the height becomes 600 around the old vertical centre. The height check then runs on the
     * result and may shrink the width again.
     */
    fun constrainCropRect(r: RectF): RectF {
        val isLocked = this.mOverlayView.hasCropRect()

        if (r.width() >= this.mCropView.maxImageRectWidth) {
            r.left = r.centerX() - this.mCropView.maxImageRectWidth / 2
            r.right = r.left + this.mCropView.maxImageRectWidth
            if (isLocked) {
                val h = r.width() / this.mOverlayView.cropRatio
                r.top = r.centerY() - h / 2
                r.bottom = r.top + h
            }
        }

        if (r.height() >= this.mCropView.maxImageRectHeight) {
            r.top = r.centerY() - this.mCropView.maxImageRectHeight / 2
            r.bottom = r.top + this.mCropView.maxImageRectHeight
            if (isLocked) {
                val w: Float = r.height() * this.mOverlayView.cropRatio
                r.left = r.centerX() - w / 2
                r.right = r.left + w
            }
        }

        return r
    }

    /**
     * Lets the overlay free its resources once the layout leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mOverlayView.release()
    }

    /**
     * Reached when onInterceptTouchEvent claimed the gesture or no child consumed it; it always
     * returns true, so this layout keeps receiving the rest of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (null == event) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val cropOverlay = this.mOverlayView
                if (!cropOverlay.dragging) {
                    val cropRect = cropOverlay.cropRect
                    if (cropRect != null) {
                        // Takes a snapshot of the starting rectangle; every move is computed from
                        // this snapshot and the down point, not step by step.
                        cropOverlay.boundsRect.set(cropRect)
                    }

                    // minPaddingX and minPaddingY hold the down coordinates here; ACTION_MOVE
                    // subtracts them to get the total offset of the finger.
                    cropOverlay.minPaddingX = event.x
                    cropOverlay.minPaddingY = event.y

                    // While a handle is held, the corner strokes switch to the accent colour and
                    // the grid is hidden.
                    if (cropOverlay.isTouchingX() || cropOverlay.isTouchingY()) {
                        cropOverlay.primaryPaint.color = cropOverlay.accentColor
                        cropOverlay.dividerPaint.color = Color.TRANSPARENT
                        cropOverlay.cropLayout.invalidate()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val cropOverlay = this.mOverlayView

                // While the overlay's dragging flag is set, moves are consumed without changing
                // the rectangle.
                if (cropOverlay.dragging) return true

                if (cropOverlay.dragStateX != -1 && cropOverlay.cropRect != null) {
                    val isLocked = cropOverlay.hasCropRect()

                    val itemX: Float = event.x - cropOverlay.minPaddingX
                    val itemY: Float = event.y - cropOverlay.minPaddingY

                    // Offset divided by the starting size; multiplying back by that size gives the
                    // plain offset. The factors are only compared to find which axis moved more.
                    // Example: width 400 and itemX 40 give xFactor 0.1, so the edge moves 40 px.
                    val xFactor: Float = itemX / cropOverlay.boundsRect.width()
                    val yFactor: Float = itemY / cropOverlay.boundsRect.height()

                    var left = cropOverlay.boundsRect.left
                    var top = cropOverlay.boundsRect.top
                    var right = cropOverlay.boundsRect.right
                    var bottom = cropOverlay.boundsRect.bottom

                    when (cropOverlay.dragStateX) {
                        0 -> {
                            left += cropOverlay.boundsRect.width() * xFactor
                            top += cropOverlay.boundsRect.height() * yFactor
                            // With a fixed ratio, the axis that moved less is recomputed from the
                            // other. Example: bounds (0,0,400,300), ratio 4/3, finger +40,+10
                            // gives left 40, top 10 and a 360x290 box. Since xFactor 0.1 is above
                            // 0.033, top becomes 300-360/(4/3) = 30, giving 360x270.
                            if (isLocked) {
                                val newWidth = right - left
                                val newHeight = bottom - top
                                val newRatio = newWidth / newHeight
                                if (newRatio != cropOverlay.cropRatio) {
                                    if (abs(xFactor) > abs(yFactor)) {
                                        top = bottom - newWidth / cropOverlay.cropRatio
                                    } else {
                                        left = right - newHeight * cropOverlay.cropRatio
                                    }
                                }
                            }
                        }

                        // Bottom-left corner: moves left and bottom; top and right stay fixed.
                        1 -> {
                            left += cropOverlay.boundsRect.width() * xFactor
                            bottom += cropOverlay.boundsRect.height() * yFactor
                            if (isLocked) {
                                val newWidth = right - left
                                val newHeight = bottom - top
                                val newRatio = newWidth / newHeight
                                if (newRatio != cropOverlay.cropRatio) {
                                    if (abs(xFactor) > abs(yFactor)) {
                                        bottom = top + newWidth / cropOverlay.cropRatio
                                    } else {
                                        left = right - newHeight * cropOverlay.cropRatio
                                    }
                                }
                            }
                        }

                        // Top-right corner: moves right and top, with the same ratio rule
                        // mirrored.
                        2 -> {
                            right += cropOverlay.boundsRect.width() * xFactor
                            top += cropOverlay.boundsRect.height() * yFactor
                            if (isLocked) {
                                val newWidth = right - left
                                val newHeight = bottom - top
                                val newRatio = newWidth / newHeight
                                if (newRatio != cropOverlay.cropRatio) {
                                    if (abs(xFactor) > abs(yFactor)) {
                                        top = bottom - newWidth / cropOverlay.cropRatio
                                    } else {
                                        right = left + newHeight * cropOverlay.cropRatio
                                    }
                                }
                            }
                        }

                        // Bottom-right corner: moves right and bottom; the top-left point stays
                        // put.
                        3 -> {
                            right += cropOverlay.boundsRect.width() * xFactor
                            bottom += cropOverlay.boundsRect.height() * yFactor

                            if (isLocked) {
                                val newWidth = right - left
                                val newHeight = bottom - top
                                val newRatio = newWidth / newHeight
                                if (newRatio != cropOverlay.cropRatio) {
                                    if (abs(xFactor) > abs(yFactor)) {
                                        bottom = top + newWidth / cropOverlay.cropRatio
                                    } else {
                                        right = left + newHeight * cropOverlay.cropRatio
                                    }
                                }
                            }
                        }
                    }
                    // Writes the new edges to the overlay, which the overlay may limit further in
                    // its own code.
                    cropOverlay.updateCropRect(left, top, right, bottom)
                }

                // Side drags continue only if a side was picked on down (index 0 to 3) and a
                // rectangle exists.
                if (cropOverlay.dragStateY == -1 || cropOverlay.cropRect == null) {
                    return true
                }

                val itemX: Float = event.x - cropOverlay.minPaddingX
                val itemY: Float = event.y - cropOverlay.minPaddingY

                var left = cropOverlay.boundsRect.left
                var top = cropOverlay.boundsRect.top
                var right = cropOverlay.boundsRect.right
                var bottom = cropOverlay.boundsRect.bottom

                // Side indices are 0 left, 1 top, 2 right and 3 bottom; a side drag moves one edge
                // by the raw offset with no ratio adjustment.
                when (cropOverlay.dragStateY) {
                    0 -> left += itemX
                    1 -> top += itemY
                    2 -> right += itemX
                    3 -> bottom += itemY
                }
                cropOverlay.updateCropRect(left, top, right, bottom)
            }

            // Cancel is handled like release, so an interrupted gesture also restores the colours
            // and clears the drag state.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                val cropOverlay = this.mOverlayView
                if (!cropOverlay.dragging) {
                    val cropRect = cropOverlay.cropRect
                    if (cropRect != null) {
                        cropOverlay.boundsRect.set(cropRect)
                    }

                    // The touching check runs before the indices are reset, so onCropChange, and
                    // with it recenterCropRect, only fires after a real handle drag.
                    if (cropOverlay.isTouchingX() || cropOverlay.isTouchingY()) {
                        cropOverlay.primaryPaint.color = cropOverlay.primaryColor
                        cropOverlay.dividerPaint.color = cropOverlay.guideColor
                        cropOverlay.cropLayout.invalidate()
                        cropOverlay.onCropChange?.invoke(cropOverlay)
                    }

                    cropOverlay.dragStateX = -1
                    cropOverlay.dragStateY = -1
                }
            }
        }

        return true
    }

    /**
     * Decides on ACTION_DOWN inside mMaxCropRect whether this layout takes the gesture from its
     * children, and records which handle was hit; other events fall through to the default.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (null == event) return super.onInterceptTouchEvent(event)
        var bool = false

        if (event.action == MotionEvent.ACTION_DOWN && mMaxCropRect.contains(event.x, event.y)) {
            val cropOverlay = this.mOverlayView
            if (cropOverlay.dragging) {
                bool = true
            } else {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val x = event.x
                        val y = event.y

                        val cropRect = cropOverlay.cropRect
                        if (cropRect != null) {
                            val left = cropRect.left
                            val top = cropRect.top
                            val right = cropRect.right
                            val bottom = cropRect.bottom

                            // Corner zones reach 2*handleRadius inward from each edge and only
                            // inside the rectangle; with a radius of 24, a touch within 48 px of a
                            // corner on both axes selects it.
                            val isLeft = x > left && x < left + cropOverlay.handleRadius * 2
                            val isRight = x < right && x > right - cropOverlay.handleRadius * 2
                            val isTop = y > top && y < top + cropOverlay.handleRadius * 2
                            val isBottom = y < bottom && y > bottom - cropOverlay.handleRadius * 2

                            if (isLeft && isTop) {
                                // top left corner
                                cropOverlay.dragStateX = 0
                            } else if (isLeft && isBottom) {
                                // bottom left corner
                                cropOverlay.dragStateX = 1
                            } else if (isRight && isTop) {
                                // top right corner
                                cropOverlay.dragStateX = 2
                            } else if (isRight && isBottom) {
                                // bottom right corner
                                cropOverlay.dragStateX = 3
                            } else {
                                // no corner
                                cropOverlay.dragStateX = -1
                            }
                        }

                        // Sides are searched only when isTouchingX() is false; if hasCropRect() is
                        // true, dragStateY is cleared, so only corners can be dragged.
                        if (!cropOverlay.isTouchingX()) {
                            if (cropOverlay.hasCropRect()) {
                                cropOverlay.dragStateY = -1
                            } else {
                                val cropRect = cropOverlay.cropRect
                                if (cropRect != null) {
                                    val left = cropRect.left
                                    val top = cropRect.top
                                    val right = cropRect.right
                                    val bottom = cropRect.bottom

                                    // Each edge's span leaves out handleRadius at both ends. The
                                    // hit band reaches minCropSize on both sides of the edge, so
                                    // it extends outside the rectangle too.
                                    val isMiddleX =
                                        x > left + cropOverlay.handleRadius && x < right - cropOverlay.handleRadius
                                    val isMiddleY =
                                        y > top + cropOverlay.handleRadius && y < bottom - cropOverlay.handleRadius

                                    if (isMiddleX) {
                                        if (y > top - cropOverlay.minCropSize && y < top + cropOverlay.minCropSize) {
                                            // top side
                                            cropOverlay.dragStateY = 1
                                        } else if (y > bottom - cropOverlay.minCropSize && y < bottom + cropOverlay.minCropSize) {
                                            // bottom side
                                            cropOverlay.dragStateY = 3
                                        } else {
                                            // middle
                                            cropOverlay.dragStateY = -1
                                        }
                                    } else if (isMiddleY) {
                                        if (x > left - cropOverlay.minCropSize && x < left + cropOverlay.minCropSize) {
                                            // left side
                                            cropOverlay.dragStateY = 0
                                        } else if (x > right - cropOverlay.minCropSize && x < right + cropOverlay.minCropSize) {
                                            // right side
                                            cropOverlay.dragStateY = 2
                                        } else {
                                            // middle
                                            cropOverlay.dragStateY = -1
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The gesture is taken when a handle is touched and the crop is not locked, or
                // when the overlay is already dragging. A locked crop leaves the touch to the
                // children.
                val touching = cropOverlay.isTouchingX() || cropOverlay.isTouchingY()
                if (!touching || !cropOverlay.cropLayout.isCropLocked()) {
                    bool = touching
                }
            }
        }
        if (bool) return true
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Uses the layout's current width, so it returns a zero-width area if called before layout.
     */
    fun setMaxCropHeight(height: Int) {
        mMaxCropRect.set(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        )
    }

    /**
     * Fits the first rectangle to the bitmap's own shape, passes both to the crop view, and
     * redraws so the frame appears.
     */
    fun setImageBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        val r = computeCropRect(bitmap.width, bitmap.height)
        cropRect = r
        mCropView.setImage(bitmap, r)

        invalidate()
    }

    /**
     * A null path is ignored, so the previous source stays in place.
     */
    fun setSource(path: String?) {
        if (null != path) {
            sourceUri = Uri.fromFile(File(path))
        }
    }

    /**
     * Returns null if the bitmap, rectangle, source or region is missing, if decoding gives no
     * bitmap, or if the output file cannot be opened. On success, writes a JPEG named croppedName
     * into the image folder of the external cache directory.
     */
    fun cropAndSave(croppedName: String): CropResult? {
        val bitmap = this.sourceBitmap
        val cropRect = this.cropRect
        val toCrop = this.sourceUri
        val croppedPath: String?

        if (bitmap == null || cropRect == null || toCrop == null) return null
        // Treated as pixel coordinates of sourceBitmap, since each edge is divided by bitmap.width
        // or bitmap.height below.
        val cropRegion = mCropView.regionRect ?: return null
        val context = context
        val cropped = let {
            var inputStream: InputStream? = null
            var decoder: BitmapRegionDecoder? = null
            var croppedBitmap: Bitmap? = null
            var rotation = 0
            try {
                // A null stream leaves the decoder null; the !! below then throws, and the catch
                // turns that into a null result.
                inputStream = context.contentResolver.openInputStream(toCrop)
                decoder = if (inputStream != null) {
                    BitmapRegionDecoder.newInstance(inputStream, false)
                } else {
                    null
                }
                // Orientation is read from the file path; an IOException counts as undefined,
                // which means no rotation.
                val ei = try {
                    ExifInterface(toCrop.path ?: "").getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )
                } catch (ie: IOException) {
                    ExifInterface.ORIENTATION_UNDEFINED
                }
                // Only the three pure rotations are handled; any other EXIF value, including
                // mirrored ones, maps to 0.
                rotation = when (ei) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
                val fullWidth: Int? = decoder?.width
                val fullHeight: Int? = decoder?.height
                // map the region shown on screen back onto the full-size source image
                val rect = when (rotation) {
                    // The display bitmap is upright, but the file is stored unrotated, so the axes
                    // swap. Example: file 4000x3000, display 750x1000, region (0,100,375,600).
                    // left = 100/1000*4000 = 400 and top = (1-375/750)*3000 = 1500. This gives
                    // Rect(400,1500,2400,3000).
                    90 -> {
                        val left = cropRegion.top * 1f / bitmap.height * fullWidth!!
                        val top = (1 - cropRegion.right * 1f / bitmap.width) * fullHeight!!
                        Rect(
                            left.toInt(),
                            top.toInt(),
                            (cropRegion.height() * 1f / bitmap.height * fullWidth + left).toInt(),
                            (cropRegion.width() * 1f / bitmap.width * fullHeight + top).toInt()
                        )
                    }
                    // Mirror of the 90 case: the display bottom maps to the file's left, and the
                    // display left maps to the file's top.
                    270 -> {
                        val left = (1 - cropRegion.bottom * 1f / bitmap.height) * fullWidth!!
                        val top = cropRegion.left * 1f / bitmap.width * fullHeight!!
                        Rect(
                            left.toInt(),
                            top.toInt(),
                            (cropRegion.height() * 1f / bitmap.height * fullWidth + left).toInt(),
                            (cropRegion.width() * 1f / bitmap.width * fullHeight + top).toInt()
                        )
                    }
                    else -> {
                        // No rotation means plain proportional scaling. Example: display 1000x750,
                        // file 4000x3000, region (100,75,600,450) gives (400,300,2400,1800).
                        val left = cropRegion.left * 1f / bitmap.width * fullWidth!!
                        val top = cropRegion.top * 1f / bitmap.height * fullHeight!!
                        Rect(
                            left.toInt(),
                            top.toInt(),
                            (cropRegion.width() * 1f / bitmap.width * fullWidth + left).toInt(),
                            (cropRegion.height() * 1f / bitmap.height * fullHeight + top).toInt()
                        )
                    }
                }
                // The squared dp2px value and the display height form the diagonal length that
                // bounds the decoded size.
                val screenWidthSquared = (context.dp2px().toDouble()).pow(2.0)
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val point = Point()
                windowManager.defaultDisplay.getSize(point)
                val diagonal = sqrt(point.y.toDouble().pow(2.0) + screenWidthSquared)
                // downsample until the region fits within the screen diagonal
                var scale = 1
                while (rect.width() / scale > diagonal || rect.height() / scale > diagonal) {
                    scale = scale shl 1
                }
                croppedBitmap = decoder?.decodeRegion(rect, BitmapFactory.Options().apply {
                    inSampleSize = scale
                })

                // The region was cut from the unrotated file, so the result is turned by the EXIF
                // angle to match what the user saw; filtering smooths the resampled pixels.
                if (rotation != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())

                    croppedBitmap = croppedBitmap?.let { it ->
                        Bitmap.createBitmap(
                            it, 0, 0, it.width, it.height, matrix, true
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure is only logged, and croppedBitmap keeps whatever value it had, which
                // may be null.
                e.printStackTrace()
            } finally {
                try {
                    inputStream?.close()
                } catch (e: Throwable) {
                }
                // The decoder is recycled here, after decodeRegion has already produced its own
                // bitmap.
                decoder?.recycle()
            }
            croppedBitmap
        }

        if (cropped == null) return null

        val outputDir = File(context.externalCacheDir, "image")
        // deleteAndCreate is run on the folder before writing each result.
        outputDir.deleteAndCreate()
        val file = File(outputDir, croppedName)
        val croppedUri = Uri.fromFile(file)
        val context1 = context
        croppedUri?.let {
            var stream: OutputStream? = null
            try {
                stream = context1.contentResolver.openOutputStream(it)
                if (stream != null) {
                    // Quality 50 of 100; if openOutputStream returns null, nothing is written.
                    cropped.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                }
            } catch (fnfe: FileNotFoundException) {
                // Non-local return from the inline let, so cropAndSave itself returns null; the
                // finally block still closes the stream.
                return null
            } finally {
                try {
                    stream?.close()
                } catch (e: Throwable) {
                }
            }
        }
        croppedPath = croppedUri.path

        // Pairs the saved file path with the layout's cropRect and the crop view's imageRect at
        // the moment of saving.
        return CropResult(croppedPath, this.cropRect, this.mCropView.imageRect)
    }
}
