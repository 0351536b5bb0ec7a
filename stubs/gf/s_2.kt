// Stand-in for Fragmentation's pop-for-replace Action (shrunk name gf.s_2, type 2): removes the given top page from the stack so the next start takes its place.
package gf

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalnevia.parent.fragmentation.ISupportFragment

class s_2(
    private val delegate: i_2,
    type: Int,
    fm: FragmentManager?,
    private val top: ISupportFragment?,
    private val targetFm: FragmentManager?,
    private val next: ISupportFragment?,
) : Action(type, fm) {
    override fun run() {
        val manager = targetFm ?: fragmentManager ?: return
        if (next == null) return
        delegate.popFragment(manager, top as Fragment?)
    }
}
