// Stand-in for XPopup's XPopupUtils under its shrunk name va.e_2: i(context) = window width in pixels.
package va

import android.content.Context

object e_2 {
    @JvmStatic
    fun i(context: Context): Int = context.resources.displayMetrics.widthPixels
}
