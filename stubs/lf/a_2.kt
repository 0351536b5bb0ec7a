// Stand-in for Fragmentation's ISwipeBackFragment (shrunk name lf.a_2): a page that may be closed by swiping from the left edge.
package lf

import androidx.fragment.app.Fragment

interface a_2 {
    /** 是否支持滑动返回: the "extra_support_swipe_back" argument, true when absent */
    val swipeBackEnabled: Boolean
        get() = (this as Fragment).arguments?.getBoolean("extra_support_swipe_back", true) ?: true
}
