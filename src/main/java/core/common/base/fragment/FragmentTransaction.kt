package core.common.base.fragment

/** 额外的事务: the stack's extra transaction under the name the other pages use */
typealias FragmentTransaction = gf.ExtraTransaction
