package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * After a reply was added, loads the replies of bizType again so the list shows the new one.
 */
class AddReplyConsumer(
    private val presenter: CommentPresenter,
    private val bizType: Int
) : Function<kd.d<ApiResult<ReplyComment>>, ObservableSource<kd.d<ApiResult<List<ReplyComment>>>>> {
    override fun apply(response: kd.d<ApiResult<ReplyComment>>): ObservableSource<kd.d<ApiResult<List<ReplyComment>>>> {
        return (presenter.model as CommentApi).fetchReplies(bizType)
    }
}
