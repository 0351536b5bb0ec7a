/*
 * Screen contract that the two health observers call with non-null results, and with showMessage
 * on failures.
 */
package app.health

import com.dalnevia.parent.model.mine.DailyLifeDataResponseDTO
import com.dalnevia.parent.model.mine.SelectHealthyBean
import app.mvp.ViewContract

interface HealthView : ViewContract<Any> {
    fun showSelectHealthy(selectHealthy: SelectHealthyBean)
    fun showDailyLife(dailyLifeBean: DailyLifeDataResponseDTO)
}
