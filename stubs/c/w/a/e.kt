// Stand-in for XPopup's builder entry under the shrunk name c.w.a.e: a(context) starts an XPopup builder
// (d = a further option kept in PopupInfo.j, e = dismissOnBackPressed, a(popup) = asCustom).
package c.w.a

import android.content.Context

object e {
    @JvmStatic
    fun a(context: Context?): e_2.a_2 = e_2.a_2(context)
}
