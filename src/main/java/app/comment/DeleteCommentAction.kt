/*
 * Deletes a comment when the first option of a choice list is tapped, using the presenter's model
 * and the view's lifecycle.
 */
package app.comment

import androidx.lifecycle.Lifecycle
import app.util.RxSchedulers
import com.dalnevia.parent.model.mine.ReplyComment

/**
 * Built per comment, with that comment's list position.
 */
internal class DeleteCommentAction(
    private val fragment: NorvaRixDetailFragment,
    private val position: Int,
    private val comment: ReplyComment
) : (Int) -> Unit {
    override fun invoke(pos: Int) {
        // Only option 0 deletes. Any other index does nothing.
        if (pos == 0) {
            val presenter = fragment.presenter as CommentPresenter
            val id = comment.id
            presenter.view.hideLoading()
            // The consumer gets the list position, not the evaluation id. The request is dropped
            // at ON_DESTROY.
            RxSchedulers.applySchedulers(
                (presenter.model as CommentApi).deleteComment(id)
                    .f(DeleteCommentConsumer(presenter, position))
                    .e(presenter.view.getLifecycleSubject().c(Lifecycle.Event.ON_DESTROY))
            ).c(DeleteCommentObserver(presenter))
        }
    }
}
