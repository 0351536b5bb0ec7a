// Stand-in for Sketch's ImageAttrs (shrunk name ai.h): wraps the served me.panpf.sketch.decode.ImageAttrs; c = mime type.
package ai

import me.panpf.sketch.decode.ImageAttrs

class h(@JvmField val real: ImageAttrs?) {
    @JvmField
    val c: String? = real?.mimeType
}
