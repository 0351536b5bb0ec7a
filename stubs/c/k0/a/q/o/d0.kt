// Stand-in for Sketch's LoadResult under the shrunk name c.k0.a.q.o.d0: a() = the decoded bitmap.
package c.k0.a.q.o

import android.graphics.Bitmap
import me.panpf.sketch.request.LoadResult

class d0(@JvmField val real: LoadResult) {
    fun a(): Bitmap? = real.bitmap
}
