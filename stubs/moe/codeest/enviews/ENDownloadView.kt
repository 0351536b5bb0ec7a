// Stand-in for ENViews' ENDownloadView (moe.codeest.enviews): a round download indicator; c() puts it back to its idle look.
package moe.codeest.enviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Draws a faint ring with either a progress arc starting at the top or a download arrow when idle,
 * and c() brings back the arrow. Unlike ENViews, this stub animates nothing.
 */
open class ENDownloadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** 0..1 while downloading; below 0 when idle. */
    private var progress = -1f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
        strokeWidth = 3f * context.resources.displayMetrics.density
    }
    private val arc = RectF()

    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    /** Reset: back to the idle arrow. */
    fun c() {
        progress = -1f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val r = (minOf(width, height) / 2f - paint.strokeWidth).coerceAtLeast(0f)
        if (r <= 0f) return
        arc.set(cx - r, cy - r, cx + r, cy + r)
        paint.alpha = 80
        canvas.drawCircle(cx, cy, r, paint)
        paint.alpha = 255
        if (progress >= 0f) {
            canvas.drawArc(arc, -90f, 360f * progress, false, paint)
        } else {
            canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, paint)
            canvas.drawLine(cx - r / 3, cy + r / 6, cx, cy + r / 2, paint)
            canvas.drawLine(cx + r / 3, cy + r / 6, cx, cy + r / 2, paint)
        }
    }
}
