package com.dalnevia.parent.fragmentation

/** 滑动返回委托: the same class as lf.b_2 */
typealias SwipeBackDelegate = lf.b_2
