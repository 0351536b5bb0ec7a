/*
 * Hands out fresh objects on each call: the companion keeps one provider per kind, with kinds 0 to
 * 2 giving a new RectF, 3 an anti-aliased Paint, and others a Rect.
 */
package app.crop

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

class RectProvider(private val kind: Int) : () -> Any {
    companion object {
        val rectF1 = RectProvider(0)
        val rectF2 = RectProvider(1)
        val rectF3 = RectProvider(2)
        val paint = RectProvider(3)
        val rect = RectProvider(4)
    }

    override fun invoke() = when (kind) {
        0 -> createRect()
        1 -> createRect()
        2 -> createRect()
        3 -> Paint(Paint.ANTI_ALIAS_FLAG)
        else -> Rect()
    }

    /**
     * All three branches build the same empty RectF.
     */
    fun createRect() = when (kind) {
        0 -> RectF()
        1 -> RectF()
        else -> RectF()
    }
}
