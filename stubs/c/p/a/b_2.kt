// Stand-in for ImmersionBar's BarHide (shrunk name c.p.a.b_2): which bars to hide, as the program's t9.e_2 BarParams.f codes (0 none, 1 status, 2 navigation, 3 both).
package c.p.a

enum class b_2(@JvmField val code: Int) {
    FLAG_HIDE_STATUS_BAR(1),
    FLAG_HIDE_NAVIGATION_BAR(2),
    FLAG_HIDE_BAR(3),
    FLAG_SHOW_BAR(0)
}
