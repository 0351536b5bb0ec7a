// Stand-in for ImmersionBar's BarHide (second map, shrunk name c.p.a.b_2): which system bars to hide; value is t9.e_2.BarParams.f.
package c.p.a

enum class b_2(val value: Int) {
    FLAG_SHOW_BAR(0),
    FLAG_HIDE_STATUS_BAR(1),
    FLAG_HIDE_NAVIGATION_BAR(2),
    FLAG_HIDE_BAR(3),
}
