/*
 * Routes the fetch result to the presenter's view: a non-null data payload is shown, and a failure
 * shows its message.
 */
package app.recruit

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.RecruitQrcodeBean

class RecruitQrcodeObserver(
    val presenter: RecruitQrcodePresenter,
    view: RecruitQrcodeView,
) : ViewObserver<ApiResult<RecruitQrcodeBean>>(view) {
    override fun onSuccess(response: kd.d<ApiResult<RecruitQrcodeBean>>) {
        // A response whose data is null is dropped without any message.
        response.a.data?.let {
            presenter.view.showQrcode(it)
        }
    }

    override fun onFailure(e: Throwable, message: String) {
        presenter.view.showMessage(message)
    }
}
