/*
 * Forwards a page of DynamicCircleListBean results to the DynamicView held by the presenter,
 * together with the refresh flag fixed when the callback was built, or shows the error message on
 * failure.
 */
package circle.dynamic

import app.mvp.BaseController
import app.network.Response
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicCircleListBean

class CircleListCallback(
    val presenter: DynamicPresenter,
    val refresh:Boolean,
    aview: DynamicView) :ViewObserver<ApiResult<List<DynamicCircleListBean>>>(aview) {
    override fun onError(e: Throwable, msg: String) {
        val view = (presenter as BaseController<*, *>).view as DynamicView
        view.showMessage(msg)
    }

    override fun onSuccess(response: Response<ApiResult<List<DynamicCircleListBean>>>) {
        response.body.data?.let {
            val view = (presenter as BaseController<*, *>).view as DynamicView
            // refresh is passed through unchanged. Under DynamicView's contract it tells the view
            // whether this page came from a pull-to-refresh.
            view.showCircleList(it,refresh)
        }
    }
}
