package com.dalnevia.parent.fragmentation

/** 页面栈委托: the same class as gf.f_2 */
typealias FragmentDelegate = gf.f_2
