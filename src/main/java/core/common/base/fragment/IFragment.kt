package core.common.base.fragment

/** 栈内页面: the program's page interface under the name the other pages use */
typealias IFragment = com.dalnevia.parent.fragmentation.ISupportFragment
