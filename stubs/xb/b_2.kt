// Stand-in for SmartRefreshLayout's SmartUtil interpolator under its shrunk name xb.b_2 (type 0 = viscous fluid).
package xb

open class b_2(type: Int) : com.scwang.smart.refresh.layout.util.SmartUtil(type)
