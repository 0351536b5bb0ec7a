// Stand-in for SmartRefreshLayout's RefreshKernel under its shrunk name qb.h: the served 2.0.5 kernel interface.
package qb

typealias h = com.scwang.smart.refresh.layout.api.RefreshKernel
