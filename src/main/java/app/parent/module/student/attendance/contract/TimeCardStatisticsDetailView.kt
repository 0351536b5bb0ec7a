package app.parent.module.student.attendance.contract

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean

/** 考勤统计页 */
interface TimeCardStatisticsDetailView : MvpView<Any> {
    /** The month's attendance, day by day. */
    fun obtainTimeCaedStatistcsListSuccess(dayTime: MutableList<TimeCardStatisticsListBean>)

    /** One day's attendance. */
    fun obtainTimeCardStatisticsDetailSuccess(detail: TimeCardStatisticsDetail)
}
