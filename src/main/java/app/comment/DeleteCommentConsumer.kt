package app.comment

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * After a comment was deleted, loads the comments of the evaluation (evaluateId) again. A refused
 * delete goes to the error path with the server's message instead, and the list stays.
 */
class DeleteCommentConsumer(
    private val presenter: CommentPresenter,
    private val evaluateId: Int
) : Function<kd.d<ApiResult<Any>>, ObservableSource<kd.d<ApiResult<List<ReplyComment>>>>> {
    override fun apply(response: kd.d<ApiResult<Any>>): ObservableSource<kd.d<ApiResult<List<ReplyComment>>>> {
        val result = response.a
        if (result.code != 0) return Observable.error(c_2.ApiException(result.code, result.msg))
        return (presenter.model as CommentApi).fetchReplies(evaluateId)
    }
}
