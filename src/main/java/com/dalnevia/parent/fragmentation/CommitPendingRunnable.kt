package com.dalnevia.parent.fragmentation

/** 出栈动作 (type 1): the same class as gf.u_2 */
typealias CommitPendingRunnable = gf.u_2
