package app.notice

import com.dalnevia.parent.model.message.NoticeInfo
import app.mvp.ViewContract

interface NoticeView : ViewContract<Any> {
    /**
     * Called only with a list; the callback drops a response whose data is null.
     */
    fun showNotices(list: List<NoticeInfo>, append: Boolean)
}
