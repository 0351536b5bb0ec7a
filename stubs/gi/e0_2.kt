// Stand-in for Sketch's ShapeSize holder (shrunk name gi.e0_2; nested b_2.d = the size taken from the view's fixed size).
package gi

import me.panpf.sketch.request.ShapeSize

class e0_2 {
    object b_2 {
        @JvmField
        val d: ShapeSize = ShapeSize.byViewFixedSize()
    }
}
