/*
 * Receives the daily-life request result and forwards its data to the view held by the presenter;
 * on failure, the message passed to V is shown instead.
 */
package app.health

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DailyLifeDataResponseDTO
import kd.d

class DailyLifeObserver(presenter: HealthPresenter) :
    androidx.activity.result.c_2<ApiResult<DailyLifeDataResponseDTO>>() {
    val presenter: HealthPresenter
    override fun W(response: d<ApiResult<DailyLifeDataResponseDTO>>) {
        val healthBean: DailyLifeDataResponseDTO? = response.a.data
        // Null data produces no view call at all.
        healthBean?.let {
            (presenter.view as HealthView?)!!.showDailyLife(healthBean)
        }
    }

    override fun V(
        e: Throwable,
        msg: String
    ) {
        (presenter.view as HealthView?)!!.showMessage(msg)
    }

    init {
        this.presenter = presenter
    }
}
