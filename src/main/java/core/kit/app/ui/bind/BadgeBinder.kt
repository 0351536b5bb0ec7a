package core.kit.app.ui.bind

import android.view.View
import app.image.badge.MsgViewBadge
import com.flyco.tablayout.widget.MsgView

/** The unread count badge of a message row: the count (99+ above 99), hidden when there is none. */
object BadgeBinder {
    @JvmStatic
    fun setUnreadCount(view: MsgView, count: Int) {
        if (count > 0) {
            MsgViewBadge.setBadgeNumber(view, count)
        } else {
            view.visibility = View.GONE
        }
    }
}
