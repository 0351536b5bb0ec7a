/*
 * Reports a submit's outcome to the view, calling onSubmitFailed on failure and onSubmitSuccess on
 * success, without reading the response body.
 */
package app.welvalix

import app.network.Response
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult

class WelvaLixSubmitObserver(private val presenter: WelvaLixPresenter,
                            view: WelvaLixView) : ViewObserver<ApiResult<Any?>>(view) {

    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as WelvaLixView).onSubmitFailed()
    }

    override fun onSuccess(t: Response<ApiResult<Any?>>) {
        (presenter.view as WelvaLixView).onSubmitSuccess()
    }
}
