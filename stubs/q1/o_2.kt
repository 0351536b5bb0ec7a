// Stand-in for Sketch's LoadResult (shrunk name q1.o_2): wraps the served me.panpf.sketch.request.LoadResult; a = bitmap.
package q1

import android.graphics.Bitmap
import me.panpf.sketch.request.LoadResult

class o_2(@JvmField val real: LoadResult) {
    @JvmField
    val a: Bitmap? = real.bitmap
}
