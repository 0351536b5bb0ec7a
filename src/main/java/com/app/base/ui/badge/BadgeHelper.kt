package com.app.base.ui.badge

import app.image.badge.MsgViewBadge
import com.flyco.tablayout.widget.MsgView

/** A count badge: the number (99+ above 99), a dot for 0, hidden below 0. */
object BadgeHelper {
    @JvmStatic
    fun setBadge(view: MsgView, count: Int) = MsgViewBadge.setBadge(view, count)
}
