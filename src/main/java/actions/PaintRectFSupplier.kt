/*
 * Supplies a new object on every call. Kind 0 yields a RectF, and every other kind, here 1 to 3,
 * yields an anti-aliased Paint. The companion keeps one shared supplier per kind.
 */
package actions

import android.graphics.Paint
import android.graphics.RectF
import kotlin.jvm.internal.Lambda

class PaintRectFSupplier(private val kind: Int) : Lambda<Any>(0), () -> Any {
    companion object {
        val RECT_F = PaintRectFSupplier(0)
        val PAINT_1 = PaintRectFSupplier(1)
        val PAINT_2 = PaintRectFSupplier(2)
        val PAINT_3 = PaintRectFSupplier(3)
    }
    override fun invoke(): Any {
        when (kind) {
            0 -> return RectF()
            else -> return createPaint()
        }
    }
    fun createPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
