/*
 * Opens a text dialog titled 添加评论. On confirm, PostCommentAction posts the typed text as a comment
 * under the session's parent id.
 */
package app.comment

import app.dialog.EditDialogBuilder
import app.config2.ParentSession

/**
 * 弹出"添加评论"输入框，确认后由 PostCommentAction 提交评论。
 */
internal class AddCommentAction(
    private val fragment: NorvaRixDetailFragment
) : () -> Unit {
    override fun invoke() {
        // The id is read when the dialog opens, so it is fixed before the user types.
        val parentId = ParentSession.instance.getParentId()
        val builder = EditDialogBuilder.Holder.INSTANCE
        builder.configure("", "添加评论", 99)
        builder.setOnConfirm(PostCommentAction(fragment, parentId))

        builder.show(fragment.hostContext)
    }
}
