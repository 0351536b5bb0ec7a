// Stand-in for NewbieGuide's entry and Builder under its shrunk name c.d.a.a.a_2: a(context) starts a builder;
// d(label), a(page), e(listener), b(alwaysShow), f() shows and returns the controller.
package c.d.a.a

import android.content.Context

class a_2 private constructor(private val context: Context) {
    private var label = ""
    private val pages = ArrayList<c.d.a.a.e.a_2>()
    private var listener: c.d.a.a.d.b_2? = null
    private var alwaysShow = false

    fun d(label: String): a_2 = apply { this.label = label }

    fun a(page: c.d.a.a.e.a_2): a_2 = apply { pages.add(page) }

    fun e(listener: c.d.a.a.d.b_2?): a_2 = apply { this.listener = listener }

    fun b(alwaysShow: Boolean): a_2 = apply { this.alwaysShow = alwaysShow }

    fun f(): c.d.a.a.b.b_2 = c.d.a.a.b.b_2(context, label, ArrayList(pages), listener, alwaysShow).also { it.show() }

    companion object {
        @JvmStatic
        fun a(context: Context): a_2 = a_2(context)
    }
}
