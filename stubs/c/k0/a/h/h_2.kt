// Stand-in for Fragmentation's SwipeBackLayout (second map, shrunk name c.k0.a.h.h_2, EdgeLevel as b_2): the swipe-back layout of lf, with an edge width.
package c.k0.a.h

import android.content.Context

class h_2(context: Context?) : lf.SwipeBackLayout(context) {
    enum class b_2 { MAX, MIN, MED }

    fun setEdgeLevel(level: b_2?) {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        edgeWidth = when (level) {
            b_2.MAX -> context?.resources?.displayMetrics?.widthPixels?.toFloat() ?: (20 * density)
            b_2.MED -> (context?.resources?.displayMetrics?.widthPixels ?: 0) / 2f
            else -> 20 * density
        }
    }
}
