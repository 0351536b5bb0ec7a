// Stand-in for XPopup under its second shrunk name c.w.a.e_2: Builder a_2(context) with e = dismissOnBackPressed,
// f = hasShadowBg, g = dismissOnTouchOutside, a(popup) = asCustom.
package c.w.a

import android.content.Context
import c.w.a.g.b_2
import qa.i_2

class e_2 private constructor() {
    class a_2(private val context: Context?) {
        private val info = i_2()

        fun d(value: Boolean): a_2 = apply { info.j = value }

        fun e(value: Boolean): a_2 = apply { info.b = value }

        /** hasShadowBg */
        fun f(value: Boolean): a_2 = apply { info.hasShadowBg = value }

        fun g(value: Boolean): a_2 = apply { info.c = value }

        fun a(popup: b_2): b_2 {
            popup.a_5 = info
            return popup
        }
    }
}
