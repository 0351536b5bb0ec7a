package app

import app.comment.CommentPresenter
import app.comment.CommentView
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment

/**
 * A reply list that was only loaded (a comment sheet opening): nothing was done, so no success is
 * shown and the screen's comments stay; an answer without data shows its message.
 */
class ReplyListRunnable(
    private val response: kd.d<ApiResult<List<ReplyComment>>>,
    private val presenter: CommentPresenter,
    val tag: Int
) : Runnable {
    override fun run() {
        val view = presenter.view as CommentView
        val result = response.a
        val list = result?.data
        if (list == null) {
            view.showMessage(result?.msg ?: "")
        }
    }
}
