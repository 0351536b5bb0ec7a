/*
 * Lists the callbacks through which comment data reaches the screen: praise state, evaluation
 * detail, the comment list and two reply lists.
 */
package app.comment

import com.dalnevia.parent.model.mine.NorvaRixDetailBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.model.mine.ReplyComment
import app.mvp.ViewContract

interface CommentView : ViewContract<Any> {

    fun showDynamicPraise(bean: DynamicPraiseBean)

    fun showNorvaRixDetail(bean: NorvaRixDetailBean)

    fun showCommentList(list: List<ReplyComment>)

    fun showReplies(list: List<ReplyComment>)

    fun showMoreReplies(list: List<ReplyComment>)
}
