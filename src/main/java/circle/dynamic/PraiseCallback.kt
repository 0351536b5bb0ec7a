/*
 * Shows the DynamicPraiseBean from a successful praise request on the DynamicView held by the
 * presenter, or shows the error message on failure. A response with null data produces no call at
 * all.
 */
package circle.dynamic

import app.mvp.BaseController
import app.network.Response
import app.ui.ApiObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicPraiseBean

class PraiseCallback(val presenter: DynamicPresenter) :ApiObserver<Response<ApiResult<DynamicPraiseBean>>>() {
    override fun onError(e: Throwable, msg: String) {
        val view = (presenter as BaseController<*, *>).view as DynamicView
        view.showMessage(msg)
    }

    override fun onSuccess(response: Response<ApiResult<DynamicPraiseBean>>) {
        response.body.data?.let {
            val view = (presenter as BaseController<*, *>).view as DynamicView
            view.showPraise(it)
        }
    }
}
