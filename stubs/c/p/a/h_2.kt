// Stand-in for ImmersionBar's ImmersionProxy (shrunk name c.p.a.h_2) over the program's t9.g_2 state: turns the owner's fragment lifecycle into lazy-view, visible/invisible and status bar calls. a = onActivityCreated, b = onConfigurationChanged, c = onCreate, d = onDestroy, e = onHiddenChanged, f = onPause, g = onResume, h = setUserVisibleHint.
package c.p.a

import android.content.res.Configuration
import android.os.Bundle

class h_2(fragment: Any) : t9.g_2(fragment) {
    private val fragment: Any = fragment

    private fun visible(): Boolean = a?.H == true

    /** onActivityCreated */
    fun a(savedInstanceState: Bundle?) {
        c = true
        if (!visible()) return
        if (b.v1()) b.K()
        if (!d) {
            b.Q0()
            d = true
        }
    }

    /** onConfigurationChanged */
    fun b(newConfig: Configuration) {
        if (!visible()) return
        if (b.v1()) b.K()
        b.D()
    }

    /** onCreate */
    fun c(savedInstanceState: Bundle?) {
        if (visible() && !e) {
            b.g0()
            e = true
        }
    }

    /** onDestroy: the owner's bar instance is dropped */
    fun d() {
        val owner = a
        if (owner != null && owner.B1() != null && b.v1()) {
            t9.e_2.g(fragment).b()
        }
        a = null
        b = null
    }

    /** onHiddenChanged: shown or hidden becomes the user-visible hint */
    fun e(hidden: Boolean) {
        a?.M2(!hidden)
    }

    /** onPause */
    fun f() {
        if (a != null) b.J()
    }

    /** onResume */
    fun g() {
        if (visible()) b.D()
    }

    /** setUserVisibleHint */
    fun h(isVisibleToUser: Boolean) {
        if (visible()) {
            if (!e) {
                b.g0()
                e = true
            }
            if (c) {
                if (b.v1()) b.K()
                if (!d) {
                    b.Q0()
                    d = true
                }
                b.D()
            }
        } else if (a != null && c) {
            b.J()
        }
    }
}
