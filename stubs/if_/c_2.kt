// Stand-in for Fragmentation's stack-button click listener (shrunk name if_.c_2): shows the debug stack of the given delegate.
package if_

import android.view.View

class c_2(private val delegate: gf.DebugStackDelegate) : View.OnClickListener {
    override fun onClick(v: View?) {
        delegate.showFragmentStackHierarchyView()
    }
}
