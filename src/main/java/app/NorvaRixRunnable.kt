package app

import app.comment.CommentPresenter
import app.comment.CommentView
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.NorvaRixDetailBean

/**
 * Hands a loaded daily evaluation detail to the comment screen; an answer without data shows its
 * message.
 */
class NorvaRixRunnable(
    private val response: kd.d<ApiResult<NorvaRixDetailBean>>,
    private val presenter: CommentPresenter,
    val tag: Int
) : Runnable {
    override fun run() {
        val view = presenter.view as CommentView
        val result = response.a
        val detail = result?.data
        if (detail == null) {
            view.showMessage(result?.msg ?: "")
        } else {
            view.showNorvaRixDetail(detail)
        }
    }
}
