// Stand-in for SmartRefreshLayout's RefreshState under its shrunk name rb.b_2: the served 2.0.5 kernel enum.
package rb

typealias b_2 = com.scwang.smart.refresh.layout.constant.RefreshState
