/*
 * Reports the declaration response to the presenter's view: any success calls onSubmitSuccess, any
 * failure shows the error message. The response body is not inspected.
 */
package jalvitix

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import app.network.Response

class HealthDeclareSubscriber(private val presenter: HealthDeclarePresenter, view: HealthDeclareView) :
    ViewObserver<ApiResult<Any>>(view) {

    override fun onSuccess(response: Response<ApiResult<Any>>) {
        (presenter.view as HealthDeclareView).onSubmitSuccess()
    }

    override fun onFailure(e: Throwable, errorMessage: String) {
        (presenter.view as HealthDeclareView).showMessage(errorMessage)
    }
}
