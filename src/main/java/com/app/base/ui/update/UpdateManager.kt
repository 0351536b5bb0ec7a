package com.app.base.ui.update

import com.app.base.lib.AppContext
import shortcut.ShortcutsUtils

/** Keeps the launcher icon's badge at the number of unread messages. */
object UpdateManager {
    @JvmStatic
    fun setUnreadCount(count: Int) {
        ShortcutsUtils.applyCount(AppContext.get(), count)
    }
}
