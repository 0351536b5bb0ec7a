// Stand-in for a screen-size utility under the shrunk name c.f.a.b.a_2: b = the screen width in pixels.
package c.f.a.b

import android.content.Context

object a_2 {
    @JvmStatic
    fun b(context: Context): Int = context.resources.displayMetrics.widthPixels
}
