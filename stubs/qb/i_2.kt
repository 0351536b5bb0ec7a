// Stand-in for SmartRefreshLayout's RefreshLayout under its shrunk name qb.i_2: the served 2.0.5 kernel interface.
package qb

typealias i_2 = com.scwang.smart.refresh.layout.api.RefreshLayout
