/*
 * Shows a child's time-card attendance for one chosen day: a calendar whose painter marks days
 * from a fetched list, a monthly attendance count, and the first temperature reading with its
 * clock-in time. initView binds the views, installs a painter with no data and asks the presenter
 * for the detail of the current time. initListener wires the calendar callbacks, so that each date
 * change updates the selected time and, while the fragment is visible, requests both the day list
 * and the detail. The presenter answers through the two obtain… callbacks, which repaint the
 * calendar or fill the text views. The listeners use lateinit views, so the views must be bound
 * before any callback fires.
 */
package com.dalnevia.parent.student.attendance.statistics

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import c.a0.h.b_2
import c.a0.h.e_2
import app.util.DateUtils
import app.util.formatTime
import com.dalnevia.parent.common.ext.clickNoRepeat
import app.parent.module.common.util.padZero
import com.dalnevia.parent.R
import app.parent.module.student.attendance.contract.TimeCardStatisticsDetailPresenter
import app.parent.module.student.attendance.contract.TimeCardStatisticsDetailView
import com.dalnevia.parent.router.navigation.RouteNavigator
import app.parent.module.ui.calendar.TimeCardCalendarPainter
import com.alibaba.android.arouter.facade.annotation.Route
import com.lihang.ShadowLayout
import com.necer.calendar.Miui10Calendar
import com.noober.background.view.BLTextView
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean
import com.dalnevia.parent.ui.base.BaseLoadingFragment
import com.dalnevia.parent.ui.widget.AlphaFrameLayout
import com.dalnevia.parent.ui.widget.CalendarRefreshLayout
import com.dalnevia.parent.ui.widget.TitleBar

/**
 * @description /时间卡统计详情
 */
@Route(path = "/attendance/TimeCardStatisticsDetailFragment")
class TimeCardStatisticsDetailFragment : BaseLoadingFragment<TimeCardStatisticsDetailPresenter>(), TimeCardStatisticsDetailView {
    /**
     * Starts at the current time in milliseconds, so the first detail request in initView uses
     * today's date.
     */
    private var mSelectedTime = System.currentTimeMillis()
    /**
     * Stays "" until the calendar-change listener sets it to the selected date as "yyyy-MM-dd".
     */
    private var currentSelectTime = ""
    private lateinit var mCalendarView: Miui10Calendar
    private lateinit var mStickyLayout: ShadowLayout
    private lateinit var mFlPrePage: AlphaFrameLayout
    private lateinit var mFlNextPage: AlphaFrameLayout
    private lateinit var mIvArrow: AppCompatImageView
    private lateinit var mTvTime: AppCompatTextView
    private lateinit var mRefreshLayout: CalendarRefreshLayout

    //入园体温
    private lateinit var mTvFirstTemp: BLTextView
    //打卡时间
    private lateinit var mTvClockTime: BLTextView

    //健康出勤详情
    private lateinit var mTvTodayHealthyDetail: BLTextView

    //出勤天数
    private lateinit var mTvAttendanceCount: BLTextView
    override fun getTitleBar(): TitleBar? = getView()?.findViewById(R.id.mTitleBar)

    /**
     * The sticky-layout click set here matches the MONTH case below, and the state listener
     * replaces it whenever the calendar state changes.
     */
    override fun initListener() {
        mCalendarView.run {
            mStickyLayout.clickNoRepeat {
                mCalendarView.w()
            }
            //前一个月
            mFlPrePage.clickNoRepeat {
                mCalendarView.t()
                mRefreshLayout.calendarView = mCalendarView
            }
            //后一个月
            mFlNextPage.clickNoRepeat {
                mCalendarView.v()
            }

            //月周切换监听
            setOnCalendarStateChangedListener { state ->
                when (state) {
                    // In each state the arrow icon and the sticky-layout click action are set
                    // together, so the click always matches the current state.
                    b_2.MONTH -> {
                        mIvArrow.setImageResource(R.drawable.ic_up_arrow)
                        mStickyLayout.clickNoRepeat {
                            mCalendarView.w()
                        }
                    }
                    b_2.WEEK -> {
                        mIvArrow.setImageResource(R.drawable.ic_down_arrow)
                        mStickyLayout.clickNoRepeat {
                            mCalendarView.u()
                        }
                    }
                    else -> {
                    }
                }
            }

            //日历切换监听
            setOnCalendarChangedListener { _, year, month, localDate ->
                mTvTime.text = "$year-${month.padZero()}"
                // mSelectedTime takes the millisecond value of the object that localDate.w()
                // returns, and the requests below are formatted from it.
                mSelectedTime = localDate.w().time
                mTvTime.text = DateUtils.formatDate(mSelectedTime, "yyyy-MM-dd")
                currentSelectTime = DateUtils.formatDate(localDate.w().time, "yyyy-MM-dd")
                // When the fragment is not visible, the new date is still stored but nothing is
                // requested.
                if (isSupportVisible()) {
                    mPresenter.getTimeCardStatisticsList(DateUtils.formatDate(mSelectedTime, "yyyy-MM-dd"))
                    mPresenter.getTimeCardStatisticsDetail(DateUtils.formatDate(mSelectedTime, "yyyy-MM-dd"))
                }
            }
        }
    }

    override fun initView(bundle: Bundle?, rootView: View) {
        super.initView(bundle, rootView)
        // The !! makes a missing view id throw a NullPointerException here, not later at first
        // use.
        mCalendarView = view?.findViewById(R.id.mCalendarView)!!
        mStickyLayout = view?.findViewById(R.id.mStickyLayout)!!
        mFlPrePage = view?.findViewById(R.id.mFlPrePage)!!
        mFlNextPage = view?.findViewById(R.id.mFlNextPage)!!
        mIvArrow = view?.findViewById(R.id.mIvArrow)!!
        mTvTime = view?.findViewById(R.id.mTvTime)!!
        // These views are looked up in the status layout's content layout, not in the root view.
        mRefreshLayout = statusLayout.getContentLayout()!!.findViewById(R.id.mRefreshLayout)
        mTvTodayHealthyDetail = statusLayout.getContentLayout()!!.findViewById(R.id.mTvTodayHealthyDetail)
        mTvAttendanceCount = statusLayout.getContentLayout()!!.findViewById(R.id.mTvAttendanceCount)
        mTvFirstTemp = statusLayout.getContentLayout()!!.findViewById(R.id.mTvFirstTemp)
        mTvClockTime = statusLayout.getContentLayout()!!.findViewById(R.id.mTvClockTime)
        mRefreshLayout.calendarView = mCalendarView
        mCalendarView.setCalendarPainter(TimeCardCalendarPainter(mContext))
        // Single-select mode, with a painter that has no data until
        // obtainTimeCaedStatistcsListSuccess supplies one.
        mCalendarView.setSelectedMode(e_2.SINGLE_SELECTED)

        // Only the detail is requested here. The day list is requested only by the calendar-change
        // listener.
        mPresenter.getTimeCardStatisticsDetail(DateUtils.formatDate(mSelectedTime, "yyyy-MM-dd"))

        mTvTodayHealthyDetail.text = "健康出勤状况        >>"

    }


    /**
     * Builds a new painter with the returned days and replaces the current one, so each result
     * fully replaces the earlier marks.
     */
    override fun obtainTimeCaedStatistcsListSuccess(dayTime: MutableList<TimeCardStatisticsListBean>) {
        val timeCardCalendarPainter = TimeCardCalendarPainter(mContext)
        timeCardCalendarPainter.setData(dayTime)
        mCalendarView.setCalendarPainter(timeCardCalendarPainter)
    }

    /**
     * The count comes straight from normalAttenceDays, e.g. 18 gives "本月出勤18天".
     */
    override fun obtainTimeCardStatisticsDetailSuccess(detail: TimeCardStatisticsDetail) {
        mTvAttendanceCount.text = "本月出勤${detail.normalAttenceDays}天"

        // The handler is set again on every detail result. It reads currentSelectTime when
        // clicked, not when set, so it passes the latest selected date.
        mTvTodayHealthyDetail.clickNoRepeat {
            startBrotherFragment(RouteNavigator.navigate("/healthy/HealthyFragment", "babyId_create" to currentSelectTime))
        }
        // A null list fails this check and goes to the else branch, where forEach does nothing, so
        // both texts show the placeholders set here. They are also shown when no entry has number 1.
        // If several entries have number 1, the last one wins.
        mTvFirstTemp.text = "入园体温:  --℃"
        mTvClockTime.text = "打卡时间:  ----"
        // A list of size 0 sets the same placeholders as the lines above.
        if (detail.thermographyList?.size == 0) {
            mTvFirstTemp.text = "入园体温:  --℃"
            mTvClockTime.text = "打卡时间:  ----"
        } else {
            detail.thermographyList?.forEach {
                if (it.number == 1) {
                    mTvFirstTemp.text = "入园体温:  ${it.temperature}℃"
                    // createTime (ms) is printed as "yyyy-MM-dd HH:mm:ss"; subSequence(11, 19)
                    // keeps characters 11 to 18, the "HH:mm:ss" part.
                    mTvClockTime.text = "打卡时间:  ${it.createTime.formatTime("yyyy-MM-dd HH:mm:ss").subSequence(11, 19)}"
                }
            }
        }
    }

    /**
     * The presenter gets this fragment as its view, and its results come back through the obtain…
     * callbacks.
     */
    override fun initPresenter(): TimeCardStatisticsDetailPresenter {
        return TimeCardStatisticsDetailPresenter(this)
    }

    /**
     * The layout must contain every id looked up in initView.
     */
    override fun initRootContainer(): Int {
        return R.layout.stu_fragment_time_card_statistics_detail
    }

    /**
     * Returning true turns on swipe-back for this fragment.
     */
    override fun supportSwipeBack(): Boolean {
        return true
    }


}
