/*
 * Supplies a fresh object on each call, chosen by kind. Kinds 1 and 4 give a RectF, kinds 0 and 2
 * an anti-aliased paint set to FILL, and kinds 3 and 5 an anti-aliased paint left at the default
 * style. The companion holds one supplier per kind.
 */
package actions

import android.graphics.Paint
import android.graphics.RectF
import kotlin.jvm.internal.Lambda

class MixedPaintSupplier(private val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (kind) {
            1, 4 -> return RectF()
            else -> return createPaint()
        }
    }
    fun createPaint(): Paint {
        return when (kind) {
            0, 2 -> Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
            else -> Paint(Paint.ANTI_ALIAS_FLAG)
        }
    }
    companion object {
        val MIXED_0 = MixedPaintSupplier(0)
        val MIXED_1 = MixedPaintSupplier(1)
        val MIXED_2 = MixedPaintSupplier(2)
        val MIXED_3 = MixedPaintSupplier(3)
        val MIXED_4 = MixedPaintSupplier(4)
        val MIXED_5 = MixedPaintSupplier(5)
    }
}
