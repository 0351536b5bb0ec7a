package app.comment

import com.dalnevia.parent.model.mine.ReplyComment
import com.dalnevia.parent.ui.widget.PressedConstraintLayout

internal class ReplyClickAction(
    private val adapter: CommentAdapter,
    private val comment: ReplyComment
) : (PressedConstraintLayout) -> Unit {
    override fun invoke(it: PressedConstraintLayout) {
        // The listener is read at click time, so setting it after binding still works. A null
        // listener ignores the click.
        adapter.onReplyClickListener?.invoke(comment)
    }
}
