// Stand-in for Fragmentation's SwipeBackLayout under a second shrunk name c.k0.a.h.h_2: a view of the program's lf.SwipeBackLayout; b_2 = EdgeLevel.
package c.k0.a.h

import android.widget.FrameLayout

class h_2(@JvmField val layout: lf.SwipeBackLayout) {
    /** the frame that wraps the page view */
    val view: FrameLayout?
        get() = layout.layoutView

    fun setEnableGesture(enable: Boolean) = layout.setEnableGesture(enable)

    fun setParallaxOffset(offset: Float) = layout.setParallaxOffset(offset)

    /** how wide the edge is that starts a swipe */
    enum class b_2 { MAX, MIN, MED }
}
