/*
 * A queued normal action that shows one page and hides another, handing both to gf.i_2 when it
 * runs.
 */
package com.dalnevia.parent.fragmentation

import androidx.fragment.app.FragmentManager

/** 显示 [showFragment] 并隐藏 [hideFragment] */
class ShowHideFragmentRunnable(
    private val helper: gf.i_2,
    fm: FragmentManager?,
    private val targetFm: FragmentManager?,
    private val showFragment: ISupportFragment?,
    private val hideFragment: ISupportFragment?,
) : gf.Action(gf.Action.ACTION_NORMAL, fm) {
    override fun run() {
        // Target manager first, then the action's own; with neither, the swap is skipped.
        val manager = targetFm ?: fragmentManager ?: return
        helper.showHide(manager, showFragment, hideFragment)
    }
}
