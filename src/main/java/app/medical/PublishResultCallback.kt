/*
 * Observer for a publish request that calls onPublishSuccess on success or shows the failure
 * message, reading the view from the presenter at callback time.
 */
package app.medical

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import app.network.Response

class PublishResultCallback(
    private val presenter: DrugPublishPresenter,
    view: PublishTaskView,
) : ViewObserver<ApiResult<Any>>(view) {

    override fun onResponse(response: Response<ApiResult<Any>>) {
        (presenter.view as PublishTaskView).onPublishSuccess()
    }

    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as PublishTaskView).showMessage(msg)
    }
}
