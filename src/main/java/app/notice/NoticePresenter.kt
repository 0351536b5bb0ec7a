/*
 * Presenter that binds a notice view to a new NoticeDataSource.
 */
package app.notice

import app.mvp.BaseController

class NoticePresenter(view: NoticeView): BaseController<NoticeView, NoticeApi>(view) {
    override fun createModel(): NoticeApi {
        return NoticeDataSource()
    }
}
