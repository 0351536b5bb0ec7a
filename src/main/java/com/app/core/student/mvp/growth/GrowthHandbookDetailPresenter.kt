package com.app.core.student.mvp.growth

import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.GrowthHandbookComment
import norrolio.GrowthHandbookDetailView

/**
 * 成长手册详情: loads the comments of one entry, adds a comment or a reply and then shows the
 * reloaded comment list.
 */
class GrowthHandbookDetailPresenter(private val view: GrowthHandbookDetailView) : BasePresenter() {

    private val page: MvpView<*> get() = view as MvpView<*>

    fun obtainCommentList(handbookId: Int) {
        request(page, accountApi.getHandbookComments(handbookId)) {
            view.obtainCommentListSuccess(it ?: emptyList())
        }
    }

    fun addComment(handbookId: Int, comment: String, commenterId: Int, commenterRole: Int,
                   commentatorId: Int, commentatorRole: Int) {
        request(page, accountApi.submitComment(handbookId, comment, commenterId, commenterRole,
            commentatorId, commentatorRole)) {
            reload(handbookId) { list -> view.addCommentSuccess(list) }
        }
    }

    fun replyComment(handbookId: Int, comment: String, commenterId: Int, commenterRole: Int,
                     commentatorId: Int, commentatorRole: Int, commentId: Int, firstCommentId: Int) {
        request(page, accountApi.saveGrowthRecord(handbookId, comment, commenterId, commenterRole,
            commentatorId, commentatorRole, commentId, firstCommentId)) {
            reload(handbookId) { list -> view.replyCommentSuccess(list) }
        }
    }

    private fun reload(handbookId: Int, show: (List<GrowthHandbookComment>) -> Unit) {
        request(page, accountApi.getHandbookComments(handbookId), showLoading = false) {
            show(it ?: emptyList())
        }
    }
}
