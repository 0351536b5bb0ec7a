// Stand-in for Fragmentation's ISupportActivity (shrunk name gf.b_2): s() = support delegate, h()/t() = fragment animators, g() = back press when no fragment takes it.
package gf

import androidx.fragment.app.FragmentManager

interface b_2 {
    fun s(): e_2

    fun h(): hf.c_2

    fun t(): hf.c_2

    fun g()

    fun getSupportFragmentManager(): FragmentManager

    fun v(): e_2 = s()

    val supportDelegate: e_2
        get() = s()
}
