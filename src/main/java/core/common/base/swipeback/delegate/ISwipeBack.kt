package core.common.base.swipeback.delegate

/** 可滑动返回的页面: the program's swipe-back page interface under the name the other pages use */
typealias ISwipeBack = com.dalnevia.parent.fragmentation.SwipeBackable
