// Stand-in for XPopup's BasePopupView under its second shrunk name c.w.a.g.b_2 (the qa.c_2 overlay): A() shows,
// w() = isShow, v() = isDismiss, m(runnable) dismisses and then runs it.
package c.w.a.g

import android.content.Context

open class b_2(context: Context) : qa.c_2(context) {
    fun w(): Boolean = e == 0 || e == 1

    fun v(): Boolean = e == 3

    fun m(runnable: Runnable?) {
        k = runnable
        c()
    }
}
