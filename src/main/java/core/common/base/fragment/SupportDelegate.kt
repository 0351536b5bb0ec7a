package core.common.base.fragment

/** 页面栈委托: the program's page delegate under the name the other pages use */
typealias SupportDelegate = com.dalnevia.parent.fragmentation.FragmentDelegate
