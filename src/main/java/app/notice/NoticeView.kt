package app.notice

import com.dalnevia.parent.model.message.NoticeInfo
import app.mvp.ViewContract

interface NoticeView : ViewContract<Any> {
    /**
     * The list may be null, so implementations must handle missing data.
     */
    fun showNotices(list: List<NoticeInfo>?, append: Boolean)
}
