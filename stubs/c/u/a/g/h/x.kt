// Stand-in for a view-visibility utility under the shrunk name c.u.a.g.h.x: j = show (VISIBLE), b = hide (GONE).
package c.u.a.g.h

import android.view.View

object x {
    @JvmStatic
    fun j(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun b(view: View?) {
        view?.visibility = View.GONE
    }
}
