package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment

/**
 * Hands a comment list answer to the screen: tag 0 (after a comment was posted) shows it as the
 * replies (评论成功！), tag 1 (after a reply inside a comment) as the comment list (回复成功！). An
 * answer without data shows its message.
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
            presenter.view.showReplies(list)
        } else {
            presenter.view.showCommentList(list)
        }
    }
}
