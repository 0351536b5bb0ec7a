// Stand-in for Fragmentation's SwipeBackFragmentDelegate (second map, shrunk name c.k0.a.j.b.d_2): a = attachToSwipeBack, b = the SwipeBackLayout, c = onCreate, g = onViewCreated, f = onHiddenChanged, d = onDestroyView, k = setSwipeBackEnable, h/i = edge width / level, j = parallax offset.
package c.k0.a.j.b

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import c.k0.a.h.h_2

class d_2(fragment: Any) {
    private val fragment: Fragment = fragment as Fragment
    private var layout: h_2 = h_2(null)

    fun c(savedInstanceState: Bundle?) {
        if (layout.context == null) layout = h_2(fragment.requireContext())
    }

    fun a(view: View?): View {
        c(null)
        if (view == null) return View(fragment.requireContext())
        layout.attach(fragment, view)
        return layout.layoutView ?: view
    }

    fun b(): h_2 = layout

    /** onViewCreated: the page below is looked up only when a swipe starts (see lf.b_2.c). */
    fun g(view: View, savedInstanceState: Bundle?) {
    }

    fun f(hidden: Boolean) {
        if (hidden) layout.g?.view?.visibility = View.GONE
    }

    fun d() {
        layout.o = true
    }

    fun k(enable: Boolean) = layout.setEnableGesture(enable)

    fun h(widthPixel: Int) = layout.setEdgeLevel(widthPixel)

    fun i(level: h_2.b_2?) = layout.setEdgeLevel(level)

    fun j(offset: Float) = layout.setParallaxOffset(offset)
}
