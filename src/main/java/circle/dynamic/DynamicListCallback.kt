/*
 * Passes the latest DailyNewDynamicBean list from a successful response to the DynamicView that
 * the presenter holds, and shows the error message on failure.
 */
package circle.dynamic

import app.mvp.BaseController
import app.network.Response
import app.ui.ApiObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DailyNewDynamicBean

class DynamicListCallback(val presenter: DynamicPresenter) :ApiObserver<Response<ApiResult<List<DailyNewDynamicBean>>>>() {
    override fun onError(e: Throwable, msg: String) {
        val view = (presenter as BaseController<*, *>).view as DynamicView
        view.showMessage(msg)
    }

    override fun onSuccess(response: Response<ApiResult<List<DailyNewDynamicBean>>>) {
        // Null data leaves the view untouched, while an empty list is still shown.
        response.body.data?.let {

            val view = (presenter as BaseController<*, *>).view as DynamicView
            view.showNewDynamics(it)
        }
    }
}
