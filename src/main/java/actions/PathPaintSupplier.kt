/*
 * Supplies a new drawing object on each call, chosen by kind. Kind 1 gives a RectF, kind 3 an
 * anti-aliased paint with the default style, kind 4 an anti-aliased FILL paint, and 0, 2, 5 or any
 * other kind a Path.
 */
package actions

import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import kotlin.jvm.internal.Lambda

class PathPaintSupplier(private val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0, 2 -> return createPath()
            1 -> return RectF()
            3, 4 -> return createPaint()
            else -> return createPath()
        }
    }
    fun createPaint(): Paint {
        // When called directly, every kind except 3 gets the FILL paint.
        return when (kind) {
            3 -> Paint(Paint.ANTI_ALIAS_FLAG)
            else -> Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        }
    }
    fun createPath(): Path = Path()
    companion object {
        val PATH_0 = PathPaintSupplier(0)
        val PATH_1 = PathPaintSupplier(1)
        val PATH_2 = PathPaintSupplier(2)
        val PATH_3 = PathPaintSupplier(3)
        val PATH_4 = PathPaintSupplier(4)
        val PATH_5 = PathPaintSupplier(5)
    }
}
