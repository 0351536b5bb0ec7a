package com.dalnevia.parent.fragmentation

/** 可滑动返回的页面 (the page is an ISupportFragment too) */
interface SwipeBackable : lf.a_2
