package client.shared.app.student.evaluation.detail

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.NorvaRixDetailBean
import com.dalnevia.parent.model.mine.ReplyCommentList

/** 每日评价详情页 */
interface DailyEvaluationDetailView : MvpView<Any> {
    fun obtainNorvaRixDetailSuccess(data: NorvaRixDetailBean)

    /** The whole comment list after a comment was added. */
    fun addCommentSuccess(commentList: MutableList<ReplyCommentList>)

    /** The whole comment list after a reply was added. */
    fun replyCommentSuccess(commentList: MutableList<ReplyCommentList>)
}
