package app.comment

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment

/**
 * Shows the comment list reloaded after a deletion as the more replies (删除回复成功！); an error
 * goes to showMessage.
 */
class DeleteCommentObserver(private val presenter: CommentPresenter) : c_2<ApiResult<List<ReplyComment>>>() {
    override fun V(t: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun W(response: kd.d<ApiResult<List<ReplyComment>>>) {
        presenter.view.showMoreReplies(response.a.data ?: emptyList())
    }
}
