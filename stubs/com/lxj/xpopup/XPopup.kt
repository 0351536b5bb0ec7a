// Stand-in for XPopup (com.lxj.xpopup): Builder(context).e(dismissOnBackPressed).popupAnimation(..).a(popup)
// hands the options to the popup (qa.c_2), which is then shown with A().
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.enums.PopupAnimation
import qa.c_2
import qa.i_2

class XPopup {
    class Builder(private val context: Context?) {
        private val info = i_2()
        private var animation: PopupAnimation? = null

        /** dismissOnBackPressed */
        fun e(dismiss: Boolean): Builder = apply { info.b = dismiss }

        fun popupAnimation(animation: PopupAnimation): Builder = apply { this.animation = animation }

        /** asCustom */
        fun a(popup: c_2): c_2 {
            popup.a_5 = info
            return popup
        }
    }
}
