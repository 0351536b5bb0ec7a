// Stand-in for Fragmentation's pop Action (shrunk name gf.u_2, type 1 = ACTION_POP): pops the top page of the manager.
package gf

import androidx.fragment.app.FragmentManager

class u_2(private val delegate: i_2, type: Int, fm: FragmentManager?, private val targetFm: FragmentManager?) : Action(type, fm) {
    override fun run() {
        delegate.pop(targetFm ?: fragmentManager)
    }
}
