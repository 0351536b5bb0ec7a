// Stand-in for Fragmentation's SupportHelper (second map, shrunk name c.k0.a.h.g_2): h = getPreFragment, c = findFragment, i = getTopFragment.
package c.k0.a.h

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object g_2 {
    /** the page below [fragment] in its manager */
    @JvmStatic
    fun h(fragment: Fragment): d_2? {
        val fm = fragment.fragmentManager ?: return null
        val stack = gf.i_2.stackOf(fm)
        val index = stack.indexOf(fragment)
        return if (index > 0) stack[index - 1] as? d_2 else null
    }

    /** the newest page of [cls] in [fm] */
    @JvmStatic
    fun <T> c(fm: FragmentManager?, cls: Class<T>): T? {
        if (fm == null) return null
        @Suppress("UNCHECKED_CAST")
        return gf.i_2.stackOf(fm).lastOrNull { cls.isInstance(it) } as T?
    }

    /** the top page of [fm] */
    @JvmStatic
    fun i(fm: FragmentManager?): d_2? {
        if (fm == null) return null
        return gf.i_2.topPageOf(fm) as? d_2
    }
}
