/*
 * Relays a dynamic-praise request's outcome to the presenter's view: a failure shows its message,
 * and a response whose data is null is dropped without any notice.
 */
package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicPraiseBean

internal class DynamicPraiseCallback(private val mPresenter: CommentPresenter) : androidx.activity.result.c_2<ApiResult<DynamicPraiseBean>>() {
    override fun V(t: Throwable, msg: String) {
        mPresenter.view.showMessage(msg)
    }

    override fun W(response: kd.d<ApiResult<DynamicPraiseBean>>) {
        val data = response.a.data
        data ?: return
        mPresenter.view.showDynamicPraise(data)
    }
}
