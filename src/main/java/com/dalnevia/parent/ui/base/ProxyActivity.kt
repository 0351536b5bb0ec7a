package com.dalnevia.parent.ui.base

/** 承载页面栈的 Activity: the program's host activity base under the name the other pages use */
typealias ProxyActivity = app.ui.BaseActivity
