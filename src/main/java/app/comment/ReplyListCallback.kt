/*
 * Posts the reply-list request's result to the presenter's view as a runnable: ReplyErrorRunnable
 * carries the failure message and ReplyListRunnable carries the untouched response, each with its
 * own constant.
 */
package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment

import app.ReplyErrorRunnable
import app.ReplyListRunnable

internal class ReplyListCallback(private val mPresenter: CommentPresenter) : androidx.activity.result.c_2<ApiResult<List<ReplyComment>>>() {
    override fun V(t: Throwable, msg: String) {
        mPresenter.view.postRunnable(ReplyErrorRunnable(mPresenter, msg, 7))
    }

    override fun W(response: kd.d<ApiResult<List<ReplyComment>>>) {
        mPresenter.view.postRunnable(ReplyListRunnable(response, mPresenter, 6))
    }

}
