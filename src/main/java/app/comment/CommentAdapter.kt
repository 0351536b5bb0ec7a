package app.comment

import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import app.parent.base.common.util.SpanUtils
import app.util.ViewUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.ReplyComment
import com.dalnevia.parent.ui.widget.PressedConstraintLayout

class CommentAdapter : w4.b_2<ReplyComment, w4.f_2>(R.layout.stu_item_comment, null) {

    var onReplyClickListener: ((ReplyComment) -> Unit)? = null

    /** An action of a comment's action row: the comment, the action, 0 for a daily-evaluation comment, the row's items. */
    var onCommentClick: ((ReplyComment?, BottomActionLayout.ActionResource, Int, List<ActionItem>) -> Unit)? = null

    override fun c(helper: w4.f_2?, item: ReplyComment?) {
        // A null item or helper leaves the row unbound.
        item ?: return
        helper ?: return

        // 回复入口: registered before the reply click, since a view keeps one click listener and the
        // one set last (ReplyClickAction) is what a tap on the row runs.
        helper.c(R.id.mReplyContentLayout)
        ViewUtils.onClick(helper.d<PressedConstraintLayout>(R.id.mReplyContentLayout), ReplyClickAction(this, item))

        // A commentId of 0 titles the row with the commenter only. Any other value adds 回复 and the
        // target.
        if (item.commentId == 0) {
            val commentatorName = item.commenterRealname + "(" + item.commenterNickname + ")"
            val str = "$commentatorName："
            // setSpanColor ends the span before range.last, so for "AB(CD)：" (length 7) the range
            // 0..6 colours "AB(CD)".
            SpanUtils.setSpanColor(
                helper.d<AppCompatTextView>(R.id.mTvTitle),
                str,
                IntRange(0, commentatorName.length),
                Color.parseColor("#1C9090")
            )
        } else {
            val commentatorName = item.commenterRealname + "(" + item.commenterNickname + ")"
            // The range starts right after the commenter name, where 回复 begins. For "AB(CD)" it is
            // 6..8.
            val range = IntRange(commentatorName.length, commentatorName.length + 2)
            val str = commentatorName + "回复" +
                    (item.commentatorRealname + "(" + item.commentatorNickname + ")") + "："

            SpanUtils.setSpanColor(
                helper.d<AppCompatTextView>(R.id.mTvTitle),
                str,
                range ,
                Color.parseColor("#111111")
            )
        }

        // 评论内容
        helper.f(R.id.mTvComment, item.comment)

        // 操作栏: more (report/delete), like, reply; each tap goes to onCommentClick as a daily-evaluation comment (0)
        val actions = helper.d<BottomActionLayout>(R.id.mBottomActionLayout)
        actions.onActionClick = { res, items -> onCommentClick?.invoke(item, res, 0, items) }
        val likeIcon = if (item.isUserIsPraise) R.drawable.icon_good_checked else R.drawable.icon_good_unchecked
        actions.setActions(listOf(
            ActionItem(BottomActionLayout.ActionResource(BottomActionLayout.ActionRes.DROP, "更多")),
            ActionItem(BottomActionLayout.ActionResource(BottomActionLayout.ActionRes.LIKE, "赞", likeIcon), item.praiseCount, item.isUserIsPraise),
            ActionItem(BottomActionLayout.ActionResource(BottomActionLayout.ActionRes.COMMENT, "回复"))
        ))
    }
}
