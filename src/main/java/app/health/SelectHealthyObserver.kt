/*
 * Same flow as the daily-life observer, for the healthy-selection result: non-null data goes to
 * showSelectHealthy and failures go to showMessage.
 */
package app.health

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.SelectHealthyBean
import kd.d
import app.ui.ViewObserver

class SelectHealthyObserver(presenter: HealthPresenter, view: HealthView) :
    ViewObserver<ApiResult<SelectHealthyBean>>(view) {
    val presenter: HealthPresenter
    override fun W(response: d<ApiResult<SelectHealthyBean>>) {
        val healthBean: SelectHealthyBean? = response.a.data
        // The view is read from the presenter, not from the view passed to the constructor.
        healthBean?.let { (presenter.view as HealthView?)!!.showSelectHealthy(healthBean) }
    }

    override fun V(e: Throwable, msg: String) {
        (presenter.view as HealthView?)!!.showMessage(msg)
    }

    init {
        this.presenter = presenter
    }
}
