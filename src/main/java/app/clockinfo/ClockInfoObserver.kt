/*
 * Hands the clock-detail response to the presenter's view.
 */
package app.clockinfo

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ClockInfoDetailBean
import app.network.Response

class ClockInfoObserver(
    private val presenter: ClockInfoPresenter,
    view: ClockInfoView
) : ViewObserver<ApiResult<ClockInfoDetailBean>>(view) {
    /**
     * A body with null data is dropped silently, so the screen stays blank.
     */
    override fun onNext(response: Response<ApiResult<ClockInfoDetailBean>>) {
        response.body.data?.let { (presenter.view as ClockInfoView).showClockInfo(it) }
    }

    /**
     * Errors reach the user only as message text.
     */
    override fun onError(e: Throwable, msg: String) {
        (presenter.view as ClockInfoView).showMessage(msg)
    }
}
