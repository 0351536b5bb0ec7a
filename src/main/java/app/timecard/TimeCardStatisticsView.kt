/*
 * Callbacks the presenter uses to push the fetched list into the calendar painter and the detail
 * into the screen's text fields.
 */
package app.timecard

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean

interface TimeCardStatisticsView : ViewContract<Any> {

    fun showStatisticsList(list: List<TimeCardStatisticsListBean>)

    fun showStatisticsDetail(statisticsDetail: TimeCardStatisticsDetail)
}
