package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * After a comment was deleted, loads the comments of the evaluation (evaluateId) again.
 */
class DeleteCommentConsumer(
    private val presenter: CommentPresenter,
    private val evaluateId: Int
) : Function<kd.d<ApiResult<Any>>, ObservableSource<kd.d<ApiResult<List<ReplyComment>>>>> {
    override fun apply(response: kd.d<ApiResult<Any>>): ObservableSource<kd.d<ApiResult<List<ReplyComment>>>> {
        return (presenter.model as CommentApi).fetchReplies(evaluateId)
    }
}
