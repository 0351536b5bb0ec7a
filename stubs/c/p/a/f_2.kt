// Stand-in for ImmersionBar (second map, shrunk name c.p.a.f_2): c0(fragment) = with(fragment); Y(dark, alpha) = statusBarDarkFont, m(enable, alpha) = statusBar colour on with alpha, L(colorRes) = statusBarColor, F(barHide) = hideBar, G() = init. Works on t9.e_2.
package c.p.a

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class f_2 private constructor(private val bar: t9.e_2) {

    fun Y(darkFont: Boolean, alpha: Float): f_2 {
        bar.f(darkFont, alpha)
        return this
    }

    fun m(enable: Boolean, alpha: Float): f_2 {
        bar.e.i = enable
        bar.e.j = alpha
        return this
    }

    fun L(colorRes: Int): f_2 {
        bar.e.i = true
        bar.e.a = ContextCompat.getColor(bar.a, colorRes)
        return this
    }

    fun F(barHide: b_2): f_2 {
        bar.e.f = barHide.value
        return this
    }

    fun G() = bar.c()

    companion object {
        @JvmStatic
        fun c0(fragment: Fragment): f_2 = f_2(t9.e_2.g(fragment))
    }
}
