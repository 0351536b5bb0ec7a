// Stand-in for Sketch's SketchUtils under the second shrunk name c.k0.a.q.s.j_2 (w = getLastDrawable).
package c.k0.a.q.s

import android.graphics.drawable.Drawable
import me.panpf.sketch.util.SketchUtils

object j_2 {
    @JvmStatic
    fun w(drawable: Drawable?): Drawable? = SketchUtils.getLastDrawable(drawable)
}
