/*
 * Draws a circular progress ring: a full track circle, then a round-capped arc on top whose sweep
 * is value percent of 360 degrees.
 */
package app.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring filled clockwise from the top to [value] (0 to 100). */
class RingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Setting value does not redraw by itself; the new sweep shows on the next onDraw.
     */
    var value: Float = 0f

    /**
     * The stroke is 6dp in pixels, and both paints share it so the track and the arc line up.
     */
    private val stroke = 6 * resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#ECF0F1")
    }
    private val progress = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#31D6D6")
    }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The oval is inset by half the stroke because a stroke is centred on the oval's edge;
        // without the inset, its outer half would be clipped at the view bounds.
        val half = stroke / 2
        bounds.set(half, half, width - half, height - half)
        canvas.drawArc(bounds, 0f, 360f, false, track)
        // Minus 90 degrees is the top; value is clamped, so 25 gives a 90-degree clockwise sweep
        // and 150 draws the full ring.
        canvas.drawArc(bounds, -90f, 360f * value.coerceIn(0f, 100f) / 100f, false, progress)
    }
}
