/*
 * Sends the text typed in the reply dialog through CommentPresenter's eight-parameter
 * fetchComments. The presenter posts the result to ShowResultTask with code 1.
 */
package app.comment

import com.dalnevia.parent.model.mine.ReplyComment

internal class ReplyToCommentAction(
    private val fragment: NorvaRixDetailFragment,
    private val parentId: Long,
    private val comment: ReplyComment
) : (String) -> Unit {
    override fun invoke(comment1: String) {
        // Both branches pass the same arguments in the presenter's order: the current evaluation
        // id, the typed text, the parent id, 1, the commenter's id and role, then the comment id
        // twice.
        if (fragment.evaluation.evaluateId == 0) {
            (fragment.presenter as CommentPresenter).fetchComments(
                fragment.currentEvaluateId,
                comment1,
                parentId.toInt(),
                1,
                comment.commenterId,
                comment.commenterRole,
                comment.id,
                comment.id
            )
        } else {
            (fragment.presenter as CommentPresenter).fetchComments(
                fragment.currentEvaluateId,
                comment1,
                parentId.toInt(),
                1,
                comment.commenterId,
                comment.commenterRole,
                comment.id,
                comment.id
            )
        }
    }
}
