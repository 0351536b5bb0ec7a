// Stand-in for Sketch's ImageAttrs under its second shrunk name c.k0.a.q.i.i_2 (c() = mime type): wraps the
// served me.panpf.sketch.decode.ImageAttrs.
package c.k0.a.q.i

import me.panpf.sketch.decode.ImageAttrs

class i_2(@JvmField val real: ImageAttrs?) {
    fun c(): String? = real?.mimeType
}
