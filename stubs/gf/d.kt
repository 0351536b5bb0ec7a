// Stand-in for Fragmentation's back-press Action (shrunk name gf.d, type 3 = ACTION_BACK): offers the back press to the visible page, else to the activity's onBackPressedSupport.
package gf

import androidx.fragment.app.FragmentManager

class d(private val delegate: e_2, type: Int, fm: FragmentManager?) : Action(type, fm) {
    override fun run() {
        val fm = fragmentManager ?: return
        delegate.e.back(fm)
    }
}
