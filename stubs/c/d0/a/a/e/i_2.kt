// Stand-in for SmartRefreshLayout's RefreshLayout under its shrunk name c.d0.a.a.e.i_2: the served 2.0.5 kernel interface.
package c.d0.a.a.e

typealias i_2 = com.scwang.smart.refresh.layout.api.RefreshLayout
