/*
 * Sends the detail, comment and reply requests through BasePresenter.request and hands each
 * answer's data to the view.
 */
package client.shared.app.student.evaluation.detail

import com.dalnevia.parent.core.mvp.BasePresenter

/** 每日评价详情: loads one evaluation, comments on it and replies to comments. */
class DailyEvaluationDetailPresenter(private val view: DailyEvaluationDetailView) : BasePresenter() {

    fun loadDetail(evaluateId: Int) {
        // A null detail is not passed on, so the view hears nothing.
        request(view, accountApi.getNorvaRixDetail(evaluateId)) { data ->
            data?.let { view.obtainNorvaRixDetailSuccess(it) }
        }
    }

    fun addComment(evaluateId: Int, comment: String, commenterId: Int, commenterRole: Int,
                   commentatorId: Int, commentatorRole: Int) {
        // Null data becomes an empty mutable list, so addCommentSuccess is still called with a
        // list the view may change.
        request(view, accountApi.getCommentList(evaluateId, comment, commenterId, commenterRole,
            commentatorId, commentatorRole)) { data ->
            view.addCommentSuccess(data?.toMutableList() ?: mutableListOf())
        }
    }

    fun replyComment(evaluateId: Int, comment: String, commenterId: Int, commenterRole: Int,
                     commentatorId: Int, commentatorRole: Int, commentId: Int, firstCommentId: Int) {
        // Besides the comment fields, the reply carries commentId and firstCommentId; null data
        // again gives an empty list.
        request(view, accountApi.getReplyComments(evaluateId, comment, commenterId, commenterRole,
            commentatorId, commentatorRole, commentId, firstCommentId)) { data ->
            view.replyCommentSuccess(data?.toMutableList() ?: mutableListOf())
        }
    }
}
