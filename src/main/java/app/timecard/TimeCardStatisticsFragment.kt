/*
 * Shows time-card statistics on a calendar screen. initViews binds the views, installs a plain day
 * painter and asks the presenter for both the list and the detail of the current date. The
 * presenter answers through showStatisticsList, which repaints the calendar with the list, and
 * showStatisticsDetail, which fills the attendance count and the entry and leave time and
 * temperature fields. initData wires the sticky header and the previous/next page buttons.
 */
package app.timecard

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import app.calendar.decor.CalendarDayDecorator
import app.mvp.Presenter
import app.ui.StatusFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lihang.ShadowLayout
import com.necer.calendar.Miui10Calendar
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean
import com.dalnevia.parent.ui.widget.AlphaFrameLayout
import com.dalnevia.parent.ui.widget.CalendarRefreshLayout
import com.dalnevia.parent.ui.widget.TitleBar
import db.CalendarState
import db.SelectMode
import app.function.Router
import app.util.DateUtils
import app.view.onClick

/**
 * Registers this fragment under this path, so it can be reached through the router by path.
 */
@Route(path = "/mireRix/TimeCardStatisticsDetailFragment")
class TimeCardStatisticsFragment : StatusFragment(), TimeCardStatisticsView {
    companion object {
        const val INITIAL_FLAG: Int = 0
    }

    /**
     * Public so the click listener classes in this package can read its state and switch it
     * between week and month. It is set in initViews, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calendarView: Miui10Calendar
    lateinit var stickyLayout: ShadowLayout
    lateinit var prePageLayout: AlphaFrameLayout
    lateinit var nextPageLayout: AlphaFrameLayout
    lateinit var arrowImage: AppCompatImageView
    lateinit var timeText: AppCompatTextView

    lateinit var attendanceCountView: BLTextView
    lateinit var enterClassTimeView: BLTextView
    lateinit var enterClassTemperatureView: BLTextView
    lateinit var leaveClassTimeView: BLTextView
    lateinit var leaveClassTemperatureView: BLTextView
    lateinit var todayHealthyView: BLTextView

    lateinit var refreshLayout: CalendarRefreshLayout

    /**
     * Fixed when the fragment is constructed. Both initial requests format this instant as
     * "yyyy-MM-dd", so the first load is for the day the fragment was created.
     */
    var selectedTimeMillis = System.currentTimeMillis()
    var babyId: String = ""

    override fun initViews(savedInstanceState: Bundle?, contentView: View) {
        super.initViews(savedInstanceState, contentView)
        // These views are found from the fragment root, and each !! throws NullPointerException if
        // the view or the id is missing.
        calendarView = view?.findViewById<Miui10Calendar>(R.id.mCalendarView)!!
        stickyLayout = view?.findViewById<ShadowLayout>(R.id.mStickyLayout)!!
        prePageLayout = view?.findViewById<AlphaFrameLayout>(R.id.mFlPrePage)!!
        nextPageLayout = view?.findViewById<AlphaFrameLayout>(R.id.mFlNextPage)!!
        arrowImage = view?.findViewById<AppCompatImageView>(R.id.mIvArrow)!!
        timeText = view?.findViewById<AppCompatTextView>(R.id.mTvTime)!!

        // The statistics widgets sit inside the status layout's content container, so they are
        // looked up there rather than from the root.
        refreshLayout = statusLayout!!.contentLayout!!.findViewById(R.id.mRefreshLayout)
        attendanceCountView = statusLayout!!.contentLayout!!.findViewById(R.id.mTvAttendanceCount)
        enterClassTimeView = statusLayout!!.contentLayout!!.findViewById(R.id.mTvEnterClassTime)
        enterClassTemperatureView = statusLayout!!.contentLayout!!.findViewById(R.id.mTvEnterClassTemperature)
        leaveClassTimeView = statusLayout!!.contentLayout!!.findViewById(R.id.mTvLeaveClassTime)
        leaveClassTemperatureView = statusLayout!!.contentLayout!!.findViewById(R.id.mTvLeaveClassTemperature)
        todayHealthyView = statusLayout!!.contentLayout!!.findViewById(R.id.mTvTodayHealthy)

        refreshLayout.calendarView = calendarView
        // A painter without time cards lets the calendar draw at once. showStatisticsList later
        // replaces it with one that carries the fetched list.
        calendarView.setCalendarPainter(CalendarDayDecorator(hostContext))
        calendarView.setSelectedMode(SelectMode.SINGLE_SELECTED)

        (presenter as TimeCardStatisticsPresenter).let {
            it.loadList(DateUtils.formatDate(selectedTimeMillis, "yyyy-MM-dd"))
            it.loadDetail(DateUtils.formatDate(selectedTimeMillis, "yyyy-MM-dd"))
        }

    }

    /**
     * Builds a fresh decorator holding the list and installs it, instead of changing the painter
     * already set.
     */
    override fun showStatisticsList(list: List<TimeCardStatisticsListBean>) {
        calendarView.setCalendarPainter(
            CalendarDayDecorator(hostContext).apply { timeCards = list }
        )
    }

    override fun getRootLayout(): Any = R.layout.stu_fragment_time_card_statistics_detail

    override fun createPresenter(): Presenter = TimeCardStatisticsPresenter(this)

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initData() {
        // Tapping the sticky header only collapses a full MONTH view to WEEK.
        stickyLayout.onClick {
            if (calendarView.calendarState == CalendarState.MONTH) {
                calendarView.toWeek()
            }
        }
        // In WEEK state this pages the week pager back by one. In every other state it pages the
        // month pager, and the true argument animates the scroll.
        prePageLayout.onClick {
            when (calendarView.calendarState) {
                CalendarState.WEEK -> {
                    calendarView.weekPager.setCurrentItem(calendarView.weekPager.currentItem - 1, true)
                }
                else -> {
                    calendarView.monthPager.setCurrentItem(calendarView.monthPager.currentItem - 1, true)
                }
            }
            refreshLayout.calendarView = calendarView
        }
        // Mirrors the previous-page button, paging forward by one in the same pager choice.
        nextPageLayout.onClick {
            when (calendarView.calendarState) {
                CalendarState.WEEK -> {
                    calendarView.weekPager.setCurrentItem(calendarView.weekPager.currentItem + 1, true)
                }
                else -> {
                    calendarView.monthPager.setCurrentItem(calendarView.monthPager.currentItem + 1, true)
                }
            }
        }

        calendarView.setOnCalendarStateChangedListener { at ->

        }

        calendarView.setOnCalendarChangedListener { d, _, _, _ ->

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showStatisticsDetail(statisticsDetail: TimeCardStatisticsDetail) {
        // The day count goes between the fixed prefix and the '天' suffix, e.g. normalAttenceDays
        // 20 gives "本月出勤20天".
        attendanceCountView.text = StringBuilder().append("本月出勤").append(statisticsDetail.normalAttenceDays).append('天').toString()
        // the third argument is passed on for the failed-cast message
        todayHealthyView.onClick { startFragment(Router.navigate("/mireRix/HealthyFragment", bundleOf("babyId_create" to babyId), "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment) }
        val thermographyList = statisticsDetail.thermographyList
        // All four fields are reset to "--" first, so values from an earlier detail never linger.
        // A null or empty list returns here, leaving the placeholders.
        enterClassTimeView.text = "--"
        enterClassTemperatureView.text = "--"
        leaveClassTemperatureView.text = "--"
        leaveClassTimeView.text = "--"
        if (thermographyList == null || thermographyList.isEmpty()) return

        // With exactly one record, type 1 fills only the entry fields from createTime. Type 2
        // fills the entry fields from createTime and the leave fields from updateTime, using the
        // same temperature for both. Any other type keeps the placeholders. The early return skips
        // the loops below.
        if (thermographyList.size == 1) {
            val bean = thermographyList[0]
            val createTime = DateUtils.formatDate(bean.createTime, "HH:mm:ss")
            val updateTime = DateUtils.formatDate(bean.updateTime, "HH:mm:ss")
            if (bean.type == 1) {
                enterClassTimeView.text = createTime
                // The temperature is shown with a ℃ suffix, e.g. 36.5 becomes "36.5℃".
                enterClassTemperatureView.text = "${bean.temperature}℃"
            } else if (bean.type == 2) {
                enterClassTimeView.text = createTime
                enterClassTemperatureView.text = "${bean.temperature}℃"

                leaveClassTimeView.text = updateTime
                leaveClassTemperatureView.text = "${bean.temperature}℃"
            }
            return
        }

        // With two or more records, the first type 1 record sets the entry fields and later type 1
        // records are ignored. If no type 1 record exists, entry stays "--" even when a type 2
        // record is present.
        for (bean in thermographyList) {
            if (bean.type == 1) {
                val time = DateUtils.formatDate(bean.createTime, "HH:mm:ss")
                enterClassTimeView.text = time
                enterClassTemperatureView.text = "${bean.temperature}℃"
                break
            }
        }

        // The first type 2 record sets the leave fields from its updateTime, wherever it sits in
        // the list. For example, with [type 2, type 1], leave comes from the first record and
        // entry from the second.
        for (bean in thermographyList) {
            if (bean.type == 2) {
                val time = DateUtils.formatDate(bean.updateTime, "HH:mm:ss")
                leaveClassTimeView.text = time
                leaveClassTemperatureView.text = "${bean.temperature}℃"
                break
            }
        }

    }

}
