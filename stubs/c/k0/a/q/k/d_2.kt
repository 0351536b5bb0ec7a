// Stand-in for Sketch's SketchGifDrawable under the second shrunk name c.k0.a.q.k.d_2 (h = followPageVisible).
package c.k0.a.q.k

import me.panpf.sketch.drawable.SketchGifDrawable

interface d_2 : SketchGifDrawable {
    fun h(userVisible: Boolean, fromDisplayCompleted: Boolean) = followPageVisible(userVisible, fromDisplayCompleted)
}
