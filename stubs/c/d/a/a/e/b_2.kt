// Stand-in for NewbieGuide's HighLight under its shrunk name c.d.a.a.e.b_2: a view cut out of the guide's background
// with a shape (a_2), a corner radius and a padding.
package c.d.a.a.e

import android.view.View

class b_2(@JvmField val view: View, @JvmField val shape: a_2, @JvmField val round: Int, @JvmField val padding: Int) {
    enum class a_2 { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }
}
