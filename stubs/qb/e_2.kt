// Stand-in for SmartRefreshLayout's RefreshFooter under its shrunk name qb.e_2: the served 2.0.5 kernel interface.
package qb

typealias e_2 = com.scwang.smart.refresh.layout.api.RefreshFooter
