// Stand-in for NewbieGuide's GuidePage under its shrunk name c.d.a.a.e.a_2: k() = newInstance; o(layout, ids) = the
// page's layout and the ids that close it, m = close on a tap anywhere, l = background colour, a(view, shape, round,
// padding, options) = a highlight, n = exit animation.
package c.d.a.a.e

import android.view.View
import android.view.animation.Animation

class a_2 private constructor() {
    @JvmField val highLights = ArrayList<b_2>()
    @JvmField var layoutRes: Int = 0
    @JvmField var clickToDismissIds: IntArray = IntArray(0)
    @JvmField var everywhereCancelable: Boolean = true
    @JvmField var backgroundColor: Int = 0xB2000000.toInt()
    @JvmField var enterAnimation: Animation? = null
    @JvmField var exitAnimation: Animation? = null

    fun o(layoutRes: Int, vararg ids: Int): a_2 = apply {
        this.layoutRes = layoutRes
        clickToDismissIds = ids
    }

    fun m(cancelable: Boolean): a_2 = apply { everywhereCancelable = cancelable }

    fun l(color: Int): a_2 = apply { backgroundColor = color }

    fun a(view: View, shape: b_2.a_2, round: Int, padding: Int, @Suppress("UNUSED_PARAMETER") options: Any?): a_2 = apply {
        highLights.add(b_2(view, shape, round, padding))
    }

    fun n(animation: Animation?): a_2 = apply { exitAnimation = animation }

    companion object {
        @JvmStatic
        fun k(): a_2 = a_2()
    }
}
