package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment

/**
 * Hands a comment list answer to the screen: tag 0 (after adding a reply) shows it as the comment
 * list, tag 1 (a fetch) as the replies. An answer without data shows its message.
 */
class ShowResultTask(
    private val response: kd.d<ApiResult<List<ReplyComment>>>,
    private val presenter: CommentPresenter,
    private val tag: Int
) : Runnable {
    override fun run() {
        val result = response.a
        val list = result?.data
        if (list == null) {
            presenter.view.showMessage(result?.msg ?: "")
            return
        }
        if (tag == 0) {
            presenter.view.showCommentList(list)
        } else {
            presenter.view.showReplies(list)
        }
    }
}
