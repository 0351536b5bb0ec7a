/*
 * A queued stack action that loads several child pages into one container at once, handing the
 * work to gf.i_2 when it runs.
 */
package com.dalnevia.parent.fragmentation

import androidx.fragment.app.FragmentManager

/** 加载多个根页面 (type 4): adds all [fragments] to [containerId] and shows only [showPosition] */
class ShowFragmentsRunnable(
    private val helper: gf.i_2,
    type: Int,
    fm: FragmentManager?,
    private val targetFm: FragmentManager?,
    private val fragments: Array<out ISupportFragment>,
    private val containerId: Int,
    private val showPosition: Int,
) : gf.Action(type, fm) {
    override fun run() {
        // Target manager first, then the action's own; with neither, nothing loads.
        val manager = targetFm ?: fragmentManager ?: return
        helper.loadMultipleRoot(manager, containerId, showPosition, fragments)
    }
}
