package dash

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 虚线: a view drawing a dashed line. It reads android:textSize (dash length, default 4dp),
 * android:textColor (colour, default grey) and android:orientation (index 2, for subclasses) from
 * its layout attributes; subclasses read theirs in initAttributes and draw the line in drawDash.
 */
abstract class DashView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    @JvmField
    protected val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /** Stroke width in pixels; 0 fills the cross axis. */
    @JvmField
    protected var lineWidth = 0f

    private var dashLength = 4 * resources.displayMetrics.density

    init {
        val array = context.obtainStyledAttributes(attrs, ATTRS)
        dashLength = array.getDimension(0, dashLength)
        linePaint.color = array.getColor(1, Color.parseColor("#cccccc"))
        initAttributes(array)
        array.recycle()
        linePaint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0f)
    }

    abstract fun initAttributes(typedArray: TypedArray)

    abstract fun drawDash(canvas: Canvas, paint: Paint, offset: Float)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDash(canvas, linePaint, 0f)
    }

    companion object {
        // Ascending resource ids, as obtainStyledAttributes needs them.
        private val ATTRS = intArrayOf(android.R.attr.textSize, android.R.attr.textColor, android.R.attr.orientation)
    }
}
