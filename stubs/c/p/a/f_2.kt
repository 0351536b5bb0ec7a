// Stand-in for ImmersionBar under a second shrunk name c.p.a.f_2: this map's builder names over the program's t9.e_2 (c0 = with(fragment), Y = statusBarDarkFont, m = colour the status bar with an alpha, L = status bar colour resource, F = hideBar, G = init).
package c.p.a

import androidx.core.content.ContextCompat

class f_2(@JvmField val bar: t9.e_2) {

    /** statusBarDarkFont(dark, alpha) */
    fun Y(darkFont: Boolean, alpha: Float): f_2 {
        bar.f(darkFont, alpha)
        return this
    }

    /** whether the status bar is coloured, and the alpha toward black */
    fun m(colored: Boolean, alpha: Float): f_2 {
        bar.e.i = colored
        bar.e.j = alpha
        return this
    }

    /** status bar colour from a colour resource */
    fun L(colorRes: Int): f_2 {
        bar.e.a = ContextCompat.getColor(bar.a, colorRes)
        return this
    }

    /** hideBar */
    fun F(barHide: b_2): f_2 {
        bar.e.f = barHide.code
        return this
    }

    /** init: applies the params */
    fun G() = bar.c()

    companion object {
        /** with(fragment) */
        @JvmStatic
        fun c0(fragment: Any): f_2 = f_2(t9.e_2.g(fragment))
    }
}
