/*
 * Builds a RecyclerView item decoration that reserves a strip under each item except the last and
 * paints a filled rectangle in it. The dp sizes become pixels once, when the decoration is made.
 * getItemOffsets and onDraw use the same rule for which positions get a divider, so the space
 * reserved and the line drawn stay in step.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A line [heightDp] high in [colorRes] under every item but the last, inset [marginDp] on the left
 * and right. [mode] is the callers' list style (4 for these lists).
 */
fun createDivider(context: Context, heightDp: Float, @ColorRes colorRes: Int, marginDp: Float, mode: Int): RecyclerView.ItemDecoration {
    val metrics = context.resources.displayMetrics
    // At least 1 px, so a very thin or zero dp height still shows, e.g. 0.3dp at density 2 is
    // 0.6px, raised to 1.
    val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, metrics).coerceAtLeast(1f)
    val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, metrics)
    val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }
    return object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val last = (parent.adapter?.itemCount ?: 0) - 1
            // With 5 items last is 4, so positions 0..3 get the bottom offset; the final item and
            // unbound views (position -1) get none.
            outRect.set(0, 0, 0, if (position in 0 until last) height.toInt().coerceAtLeast(1) else 0)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val last = (parent.adapter?.itemCount ?: 0) - 1
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                // Same rule as getItemOffsets, so a line is drawn only where space was reserved.
                if (position < 0 || position >= last) continue
                val top = child.bottom.toFloat()
                c.drawRect(parent.paddingLeft + margin, top, parent.width - parent.paddingRight - margin, top + height, paint)
            }
        }
    }
}
