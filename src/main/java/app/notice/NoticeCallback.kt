/*
 * Delivers one notice-list request's outcome to the view: a non-null data list goes to showNotices
 * with the refresh flag given at construction, and errors show their message.
 */
package app.notice

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.NoticeInfo
import app.ui.ViewObserver

class NoticeCallback(
    private val presenter: NoticePresenter,
    private val refresh: Boolean,
    view: NoticeView
) : ViewObserver<ApiResult<List<NoticeInfo>>>(view) {

    override fun onSuccess(response: kd.d<ApiResult<List<NoticeInfo>>>) {
        response.a.data?.let {
            (presenter.view as NoticeView).showNotices(it, refresh)
        }
    }

    override fun onError(e: Throwable, msg: String) {
        (presenter.view as NoticeView).showMessage(msg)
    }

}
