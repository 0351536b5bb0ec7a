package com.refresh.widget.layout.api

/** The pull-to-refresh layout: SmartRefreshLayout's RefreshLayout under the name these pages use */
typealias RefreshPanel = com.scwang.smart.refresh.layout.api.RefreshLayout
