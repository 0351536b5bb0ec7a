package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment
import io.reactivex.functions.Consumer

/**
 * Sees each fetched reply list before the screen does and ties replies that came back without
 * an evaluation id to [bizId], the evaluation they were fetched for.
 */
class ReplyListConsumer(
    private val presenter: CommentPresenter,
    private val bizId: Int,
    val kind: Int
) : Consumer<kd.d<ApiResult<List<ReplyComment>>>> {
    override fun accept(response: kd.d<ApiResult<List<ReplyComment>>>) {
        response.a?.data?.forEach { reply ->
            if (reply.evaluateId == 0) reply.evaluateId = bizId
        }
    }
}
