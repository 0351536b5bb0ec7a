/*
 * Hands both outcomes of a detail request to the presenter's view as runnables through
 * postRunnable, so the error message or the whole response is processed there rather than here;
 * the trailing constants are passed along unchanged.
 */
package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.NorvaRixDetailBean

import app.NorvaRixErrorRunnable
import app.NorvaRixRunnable

internal class NorvaRixDetailCallback(private val mPresenter: CommentPresenter) : androidx.activity.result.c_2<ApiResult<NorvaRixDetailBean>>() {
    override fun V(t: Throwable, msg: String) {
        mPresenter.view.postRunnable(NorvaRixErrorRunnable(mPresenter, msg, 15))
    }

    override fun W(response: kd.d<ApiResult<NorvaRixDetailBean>>) {
        mPresenter.view.postRunnable(NorvaRixRunnable(response, mPresenter, 5))
    }
}
