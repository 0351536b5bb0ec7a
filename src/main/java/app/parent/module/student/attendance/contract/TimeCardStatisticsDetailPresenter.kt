/*
 * Loads the attendance of the month and of the day of a date text, and passes each to the view.
 */
package app.parent.module.student.attendance.contract

import com.dalnevia.parent.core.mvp.BasePresenter

/** 考勤统计: the attendance of the month and of the day of [date] ("yyyy-MM-dd"). */
class TimeCardStatisticsDetailPresenter(private val view: TimeCardStatisticsDetailView) : BasePresenter() {

    fun getTimeCardStatisticsList(date: String) {
        // Runs without the loading indicator; a null list reaches the view as an empty mutable
        // list.
        request(view, accountApi.getTimeCardStatistics(date), showLoading = false) { data ->
            view.obtainTimeCaedStatistcsListSuccess(data?.toMutableList() ?: mutableListOf())
        }
    }

    fun getTimeCardStatisticsDetail(date: String) {
        // A null detail is dropped, so the view gets no callback.
        request(view, accountApi.getTimeCardDetail(date)) { data ->
            data?.let { view.obtainTimeCardStatisticsDetailSuccess(it) }
        }
    }
}
