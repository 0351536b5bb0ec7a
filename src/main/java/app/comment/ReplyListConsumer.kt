package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Sees each fetched reply list before the screen does and ties replies that came back without
 * an evaluation id to [bizId], the evaluation they were fetched for; the answer then goes on as it is.
 */
class ReplyListConsumer(
    private val presenter: CommentPresenter,
    private val bizId: Int,
    val kind: Int
) : Function<kd.d<ApiResult<List<ReplyComment>>>, ObservableSource<kd.d<ApiResult<List<ReplyComment>>>>> {
    override fun apply(response: kd.d<ApiResult<List<ReplyComment>>>): ObservableSource<kd.d<ApiResult<List<ReplyComment>>>> {
        response.a?.data?.forEach { reply ->
            if (reply.evaluateId == 0) reply.evaluateId = bizId
        }
        return Observable.just(response)
    }
}
