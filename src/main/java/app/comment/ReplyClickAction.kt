/*
 * Forwards a tap on a comment row to the adapter's reply listener with that row's comment. If the
 * listener is null, the tap is ignored.
 */
package app.comment

import com.dalnevia.parent.model.mine.ReplyComment
import android.view.View

internal class ReplyClickAction(
    private val adapter: CommentAdapter,
    private val comment: ReplyComment
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onReplyClickListener?.invoke(comment)
    }
}
