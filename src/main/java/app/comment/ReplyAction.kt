/*
 * Opens an input dialog titled with 回复 and the commenter's names. On confirm, ReplyToCommentAction
 * receives the text, the parent id and this comment.
 */
package app.comment

import app.dialog.EditDialogBuilder
import com.dalnevia.parent.model.mine.ReplyComment
import app.config2.ParentSession

/**
 * 弹出回复该评论的输入框。
 */
internal class ReplyAction(
    private val comment: ReplyComment,
    private val fragment: NorvaRixDetailFragment
) : () -> Unit {
    override fun invoke() {
        val parentId = ParentSession.instance.getParentId()

        // For real name A and nickname B, the title is 回复A(B).
        val commentatorName =
            "回复" + comment.commenterRealname + "(${comment.commenterNickname})"
        val builder = EditDialogBuilder.Holder.INSTANCE
        builder.configure("", commentatorName, 99)
        builder.setOnConfirm(ReplyToCommentAction(fragment, parentId, comment))
        builder.show(fragment.hostContext)
    }
}
