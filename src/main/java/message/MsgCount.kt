package message

import app.config3.PageConfigHolder

/** The unread message count the message list last reported; -1 while none is known. */
object MsgCount {
    @JvmStatic
    fun unreadCount(): Int = PageConfigHolder.safeValue
}
