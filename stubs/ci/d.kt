// Stand-in for Sketch's SketchGifDrawable (shrunk name ci.d: f = followPageVisible).
package ci

import me.panpf.sketch.drawable.SketchGifDrawable

interface d : SketchGifDrawable {
    fun f(userVisible: Boolean, fromDisplayCompleted: Boolean) = followPageVisible(userVisible, fromDisplayCompleted)
}
