// Stand-in for Fragmentation's load-root Action (shrunk name gf.q_2, type 4 = ACTION_LOAD): adds the first page to a container, on the back stack when asked.
package gf

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalnevia.parent.fragmentation.ISupportFragment

class q_2(
    private val delegate: i_2,
    type: Int,
    fm: FragmentManager?,
    private val containerId: Int,
    private val to: ISupportFragment,
    private val targetFm: FragmentManager?,
    private val addToBackStack: Boolean,
    private val allowAnim: Boolean,
) : Action(type, fm) {
    override fun run() {
        val manager = targetFm ?: fragmentManager ?: return
        delegate.loadRoot(manager, containerId, to as Fragment, addToBackStack, allowAnim)
    }
}
