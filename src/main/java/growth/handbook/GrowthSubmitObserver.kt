/*
 * Reports a publish result to the view: a failure message through showMessage, success through
 * onPublished.
 */
package growth.handbook

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult

class GrowthSubmitObserver (val presenter: GrowthPresenter, view: GrowthView) : ViewObserver<ApiResult<Any>>(view) {

    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as GrowthView).showMessage(msg)
    }

    override fun onSuccess(response: kd.d<ApiResult<Any>>) {
        (presenter.view as GrowthView).onPublished()
    }
}
