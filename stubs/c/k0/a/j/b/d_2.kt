// Stand-in for Fragmentation's SwipeBackFragmentDelegate under a second shrunk name c.k0.a.j.b.d_2: maps this map's member names onto the program's lf.b_2.
package c.k0.a.j.b

import android.os.Bundle
import android.view.View
import c.k0.a.h.h_2

class d_2(fragment: Any) {
    private val base = lf.b_2(fragment)

    /** the edge width asked for; the program's layout keeps its own fixed edge */
    var edgeLevel: h_2.b_2 = h_2.b_2.MIN
        private set
    var edgeWidth: Int = 0
        private set

    /** attachToSwipeBack */
    fun a(view: View?): View = base.a(requireNotNull(view))

    /** getSwipeBackLayout */
    fun b(): h_2 = h_2(base.c)

    /** onCreate */
    fun c(savedInstanceState: Bundle?) = base.b()

    /** onDestroyView */
    fun d() {
        base.c.o = true
    }

    /** onHiddenChanged: nothing to do, the layout follows the page view */
    fun f(hidden: Boolean) {}

    /** onViewCreated */
    fun g(view: View, savedInstanceState: Bundle?) = base.c(view)

    /** setEdgeLevel(widthPixel) */
    fun h(widthPixel: Int) {
        edgeWidth = widthPixel
    }

    /** setEdgeLevel(level) */
    fun i(level: h_2.b_2?) {
        if (level != null) edgeLevel = level
    }

    /** setParallaxOffset */
    fun j(offset: Float) = base.c.setParallaxOffset(offset)

    /** setSwipeBackEnable */
    fun k(enable: Boolean) = base.c.setEnableGesture(enable)
}
