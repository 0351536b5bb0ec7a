// Stand-in for androidx ContextCompat under its shrunk name t0.b_2: b(context, colorRes) = getColor.
package t0

import android.content.Context
import androidx.core.content.ContextCompat

object b_2 {
    @JvmStatic
    fun b(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
