// Stand-in for Fragmentation's SupportHelper under the shrunk name c.k0.a.h.g_2: c = findFragment, h = getPreFragment, i = getTopFragment, over the program's stack (gf.i_2).
package c.k0.a.h

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import gf.i_2

object g_2 {
    /** The newest page of exactly [fragmentClass] in [fm]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> c(fm: FragmentManager?, fragmentClass: Class<T>): T? {
        if (fm == null) return null
        return i_2.stackOf(fm).lastOrNull { it.javaClass == fragmentClass } as T?
    }

    /** The page below [fragment] in its stack. */
    @JvmStatic
    fun h(fragment: Fragment): d_2? {
        val fm = fragment.fragmentManager ?: return null
        val stack = i_2.stackOf(fm)
        val index = stack.indexOf(fragment)
        return if (index > 0) stack[index - 1] as? d_2 else null
    }

    /** The top page of [fm]. */
    @JvmStatic
    fun i(fm: FragmentManager?): d_2? = fm?.let { i_2.topOf(it) as? d_2 }
}
