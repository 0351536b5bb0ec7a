package com.dalnevia.parent.fragmentation

/** 可滑动返回的页面 */
interface SwipeBackable : ISupportFragment, lf.a_2
