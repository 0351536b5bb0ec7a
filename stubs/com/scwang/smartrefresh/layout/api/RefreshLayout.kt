// Stand-in for SmartRefreshLayout 1.x api.RefreshLayout: the served 2.0.5 kernel interface.
package com.scwang.smartrefresh.layout.api

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
