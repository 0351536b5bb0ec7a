package norrolio

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.GrowthHandbookComment

/**
 * 成长手册详情页: the comment list after loading, after adding a comment and after replying.
 */
interface GrowthHandbookDetailView : ViewContract<Any> {

    fun obtainCommentListSuccess(commentList: List<GrowthHandbookComment>)

    fun addCommentSuccess(commentList: List<GrowthHandbookComment>)

    fun replyCommentSuccess(commentList: List<GrowthHandbookComment>)
}
