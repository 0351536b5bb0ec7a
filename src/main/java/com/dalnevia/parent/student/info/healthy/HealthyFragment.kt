/*
 * Shows one child's health page. After the entry animation it requests health data and daily-life
 * data for a single date, then fills the views from the two HealthyView callbacks.
 * selectHealthyDateSuccess sets currentMonth first and passes body records to updateChartData.
 * updateChartData sets up both line charts with initChart, then draws real points through
 * modifyData or a one-point placeholder through modifyEmptyData. The same callback fills the
 * disease and temperature lists, names, attendance, health label and avatar. All view fields are
 * lateinit and assigned in initView, so initView must run before initListener or either callback
 * touches them.
 */
package com.dalnevia.parent.student.info.healthy

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.flexbox.FlexboxLayoutManager
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import app.view.clicks
import app.util.formatTime
import app.view.gone
import com.dalnevia.parent.lib.ext.isEmptyText
import com.dalnevia.parent.lib.ext.isNotEmptyText
import app.util.parseTime
import com.dalnevia.parent.lib.ext.setupRecyclerView
import app.view.visible
import com.dalnevia.parent.model.mine.DailyLifeDataResponseDTO
import com.dalnevia.parent.model.mine.HealthyBodyBean
import com.dalnevia.parent.model.mine.SelectHealthyBean
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.R
import com.dalnevia.parent.student.adapter.HealthStatusDiseaseAdapter
import com.dalnevia.parent.student.adapter.TemperatureAdapter
import com.dalnevia.parent.ui.base.BaseLoadingFragment
import app.util.ImageLoader
import com.dalnevia.parent.ui.service.AppUpdateService
import com.dalnevia.parent.ui.widget.TitleBar

/**
 * 宝宝健康状态
 */
@Route(path = "/healthy/HealthyFragment")
class HealthyFragment : BaseLoadingFragment<HealthyPresenter>(), HealthyView {
    /**
     * Date string sent to both presenter requests. It is empty when the argument is missing, and
     * onEnterAnimationEnd then swaps in today's date.
     */
    private val mSelectedTime by lazy { arguments?.getString("babyId_create") ?: "" }
    private val mDiseaseAdapter by lazy { HealthStatusDiseaseAdapter() }
    private val mTemperatureAdapter by lazy { TemperatureAdapter() }
    /**
     * Child's age in months, copied from babyMonth in selectHealthyDateSuccess before the charts
     * are built. initChart, modifyData and setBabyNormalData all read it, so it must be assigned
     * before updateChartData runs.
     */
    private var currentMonth = 0
    /**
     * Starts at 1 because setLineStyling and modifyData create every data set with values hidden.
     */
    var checkHeightTAG = 1 //1 if values hidden, 0 if shown
    var checkWeightTAG = 1 //1 if values hidden, 0 if shown
    //子布局
    private lateinit var mRvVirusList: RecyclerView
    private lateinit var mRvTemperature: RecyclerView
    private lateinit var mLCParentHeight: LineChart
    private lateinit var mLCParentWeight: LineChart
    private lateinit var mTvHealthyBabyName: BLTextView
    private lateinit var mTvParentName: BLTextView
    private lateinit var mTvCheckHeightValue: BLTextView //查看身高曲线值
    private lateinit var mTvCheckWeightValue: BLTextView //查看体重曲线值
    private lateinit var mTvAttendanceStatus: BLTextView
    private lateinit var mTvHealthStatus: BLTextView
    private lateinit var mTvHealth: BLTextView //健康
    private lateinit var mIvHealthyBabyImage: SketchImageView
    private lateinit var mTvNoDisease: BLTextView
    private lateinit var mTvNoTempRecode: BLTextView
    private lateinit var mEtDiseaseContent: BLEditText
    private lateinit var mTvEatStatus: BLTextView
    private lateinit var mTvDrinkStatus: BLTextView
    private lateinit var mTvSleepStatus: BLTextView
    private lateinit var mTvSleepTime: BLTextView
    private lateinit var mTvWCStatus: BLTextView
    private lateinit var mTvSleepTextHour: BLTextView

    /**
     * Looks the bar up in the fragment's own view, so it returns null until that view exists.
     */
    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun initRootContainer(): Int? {
        return R.layout.stu_fragment_healthy
    }

    /**
     * Starts AppUpdateService with a version-check action and an extra saying whether to show a
     * toast. This screen only calls it with false.
     */
    private fun checkVersion(showToast: Boolean = false) {
        val intent = Intent(mContext, AppUpdateService::class.java)
        intent.action = "action_check_version"
        intent.putExtra("extra_show_toast", showToast)
        mContext.startService(intent)
    }

    /**
     * Both handlers read lateinit chart and label fields, so the views must already be assigned by
     * initView.
     */
    override fun initListener() {
        super.initListener()
        //查看身高曲线值
        mTvCheckHeightValue.clicks {
            // If the chart has no data yet, orEmpty gives an empty list; the click then changes
            // only the label and its tag.
            val setHeight = mLCParentHeight.data?.dataSets.orEmpty()
            for (iSet in setHeight) {
                // The cast holds because modifyData and modifyEmptyData only ever put LineDataSet
                // instances into the charts.
                val set = iSet as LineDataSet
                // Each set flips its own flag, so a click shows values if they were hidden and
                // hides them if they were shown.
                set.setDrawValues(!set.isDrawValuesEnabled)
            }
            mLCParentHeight.invalidate()
            // The tag and button text follow the click count rather than the sets' flags. Two
            // clicks bring both back to "查看数值" and tag 1.
            if (checkHeightTAG == 0) {
                checkHeightTAG = 1
                mTvCheckHeightValue.text = "查看数值"
            } else {
                checkHeightTAG = 0
                mTvCheckHeightValue.text = "隐藏数值"
            }
        }
        //查看体重曲线值
        mTvCheckWeightValue.clicks {
            val setHeight = mLCParentWeight.data?.dataSets.orEmpty()
            for (iSet in setHeight) {
                val set = iSet as LineDataSet
                set.setDrawValues(!set.isDrawValuesEnabled)
            }
            mLCParentWeight.invalidate()

            if (checkWeightTAG == 0) {
                checkWeightTAG = 1
                mTvCheckWeightValue.text = "查看数值"
            } else {
                checkWeightTAG = 0
                mTvCheckWeightValue.text = "隐藏数值"
            }
        }
    }

    /**
     * Passes this fragment as the HealthyView whose overridden callbacks below receive the
     * results.
     */
    override fun initPresenter(): HealthyPresenter {
        return HealthyPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // Views are looked up inside statusLayout.contentLayout rather than rootView. The !!
        // throws if the content layout or an id is missing.
        mRvVirusList = statusLayout.contentLayout?.findViewById<RecyclerView>(R.id.mRvVirusList)!!
        mRvTemperature = statusLayout.contentLayout?.findViewById<RecyclerView>(R.id.mRvTemperature)!!
        mLCParentHeight = statusLayout.contentLayout?.findViewById<LineChart>(R.id.mLCParentHeight)!!
        mLCParentWeight = statusLayout.contentLayout?.findViewById<LineChart>(R.id.mLCParentWeight)!!
        mTvHealthyBabyName = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvHealthyBabyName)!!
        mTvParentName = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvParentName)!!
        mTvCheckWeightValue = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvCheckWeightValue)!!
        mTvCheckHeightValue = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvCheckHeightValue)!!
        mTvAttendanceStatus = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvAttendanceStatus)!!
        mTvHealthStatus = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvHealthStatus)!!
        mTvHealth = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvHealth)!!
        mIvHealthyBabyImage = statusLayout.contentLayout?.findViewById<SketchImageView>(R.id.mIvHealthyBabyImage)!!
        mTvNoDisease = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvNoDisease)!!
        mTvNoTempRecode = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvNoTempRecode)!!
        mEtDiseaseContent = statusLayout.contentLayout?.findViewById<BLEditText>(R.id.mEtDiseaseContent)!!
        mTvEatStatus = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvEatStatus)!!
        mTvDrinkStatus = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvDrinkStatus)!!
        mTvSleepStatus = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvSleepStatus)!!
        mTvSleepTime = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvSleepTime)!!
        mTvWCStatus = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvWCStatus)!!
        mTvSleepTextHour = statusLayout.contentLayout?.findViewById<BLTextView>(R.id.mTvSleepTextHour)!!

        // 设置布局管理器
        mRvTemperature.layoutManager = LinearLayoutManager(mContext)
        // The disease list uses a FlexboxLayoutManager, so its items flow along rows instead of
        // one per line like the temperature list.
        mRvVirusList.layoutManager = FlexboxLayoutManager(mContext)
        mRvVirusList.setupRecyclerView()
        mRvTemperature.adapter = mTemperatureAdapter
        mRvVirusList.adapter = mDiseaseAdapter
    }

    /**
     * Sets up interaction, description, no-data text and axes for one chart. The X axis is given 0
     * and currentMonth, and the left axis gets the two Y bounds in the same order. The height
     * chart passes 30 and 150; the weight chart passes 0 and 50.
     */
    private fun initChart(
        chart: LineChart,
        YVaule1: Float,
        YValue2: Float,
        Ydescription: String,
        NoDataTextT: String
    ) {
        chart.setDragEnabled(true)// 可以拖拽
        chart.isScaleXEnabled = true // 可以缩放
        chart.isScaleYEnabled = true
        chart.setPinchZoom(true)
        chart.description.text = Ydescription
        chart.setNoDataText(NoDataTextT)
        //设置X轴样式、属性
        val xAxis = chart.xAxis
        xAxis.g(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.H(true)/////绘制网格线(x轴刻度线所在的竖线)
        xAxis.G(1.0f)//间隔
        xAxis.D(0.0f)
        xAxis.C(currentMonth.toFloat())
        xAxis.E(true)
        xAxis.i(10f, 10f, 0f)
        // toInt truncates, so a grid value of 5.9 is labelled "5个月".
        xAxis.setValueFormatter { value, _ ->
            "${value.toInt()}个月"
        }
        //设置y轴坐标
        val left = chart.axisLeft
        left.g(true)
        left.D(YVaule1)
        left.C(YValue2)
        // Left-axis labels are truncated to whole numbers, so 12.9 shows as "12".
        left.setValueFormatter { value, _ ->
            value.toInt().toString()
        }
        left.i(10f, 10f, 0f)
        left.H(true)
        left.G(1.0f)
        val right = chart.axisRight
        //右侧不显示y轴
        right.g(false)
        right.D(30f)
    }

    /**
     * Wraps the entries in one styled LineDataSet and replaces the chart's data with it, so
     * repeated loads do not stack lines. It then redraws using currentMonth.
     */
    private fun modifyData(
        Value: ArrayList<Entry>,
        LineChart: LineChart,
        label: String,
        width: Float,
        color: Int,
        textSize: Float,
        textColor: Int
    ) {

        val set1 = LineDataSet(Value, label)
        //折线图样式表
        setLineStyling(
            set1,
            width,
            color,
            textSize,
            color
        )
        // create a data object with the data sets
        val data = LineData(set1)
        // Values print with Float.toString, so 80f shows as "80.0" and 12.5f as "12.5" once they
        // are made visible.
        data.setValueFormatter { value, _, _, _ ->
            value.toString()
        }
        //hide数据
        set1.setDrawValues(false)
        set1.A0(true)
        LineChart.xAxis.E(true)
        LineChart.xAxis.F(true)
        // set data
        LineChart.setData(data)
        LineChart.R(0f, 4f)
        LineChart.Q()
        LineChart.N(currentMonth.toFloat())
        LineChart.invalidate()

    }

    /**
     * Uses a single entry at (0, 0) so the chart still has a data set when there are no records.
     * It also hides the baby baseline block, which setBabyNormalData fills only on the non-empty
     * path.
     */
    private fun modifyEmptyData(LineChart: LineChart, label: String, color: Int) {
        val emptyValue = ArrayList<Entry>()
        emptyValue.add(Entry(0f, 0F))
        val set = LineDataSet(emptyValue, label)
        val data = LineData(set)
        // 设置是否显示数据点的值
        set.setDrawValues(false)
        set.A0(false)
        LineChart.xAxis.E(false)
        LineChart.xAxis.F(false)
        LineChart.data = data
        LineChart.R(0f, 4f)
        // Reads xChartMax after the placeholder data has been assigned.
        LineChart.N(LineChart.xChartMax)
        LineChart.t()
        setEmptyBabyNormalData()
    }

    /**
     * Needs a non-empty list because data[lastIndex] throws when the list is empty;
     * updateChartData only calls it after its isNotEmpty check. The baseline comes from the last
     * record, so with three records index 2 is used.
     */
    private fun setBabyNormalData(data: List<HealthyBodyBean>) {
        val lastIndex = data.lastIndex
        val normalBabyHeight = data[lastIndex].normalBabyHeight
        val normalBabyWeight = data[lastIndex].normalBabyWeight
        // Looks views up through view!!, so this must run while the fragment's view exists.
        view!!.findViewById<BLTextView>(R.id.mTvBabyCurrentMonth).text =
            "宝宝当前月龄:${currentMonth}个月"
        view!!.findViewById<BLTextView>(R.id.mTvBabyNormalHeight).text =
            "宝宝基准身高:${normalBabyHeight}cm"
        view!!.findViewById<BLTextView>(R.id.mTvBabyNormalWeight).text =
            "宝宝基准体重:${normalBabyWeight}kg"
    }

    private fun setEmptyBabyNormalData() {
        val mLlBabyNormalData = view!!.findViewById<View>(R.id.mLlBabyNormalData)
        mLlBabyNormalData.gone(true)
    }

    /**
     * Both requests use the same date. For example, with no argument the current day is sent in
     * "yyyy-MM-dd" form.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        checkVersion(false)
        val selectedTime =
            if (isEmptyText(mSelectedTime)) formatTime(
                System.currentTimeMillis(),
                "yyyy-MM-dd"
            ) else mSelectedTime
        mPresenter.selectHealthyDate(selectedTime)
        mPresenter.obtainDailyLifeData(selectedTime)
    }

    /**
     * Applies line mode, circle, width, text size, colour and value format to one set. The
     * LineData built at the end is only local to this method.
     */
    private fun setLineStyling(
        set1: LineDataSet,
        width: Float,
        color: Int,
        textSize: Float,
        textColor: Int
    ) {
        // 线型模式
        set1.mode = LineDataSet.Mode.LINEAR
        // 是否实心
        set1.A0(true)//true  实心，false 空心
        //线圈
        set1.t0(true)
        set1.u0(width)
        set1.y0(0.0f)
        //是否画空心
        set1.z0(false)
        set1.m0(textSize)
        //是否隐藏数值
        set1.setDrawValues(false)
        //线的颜色
        set1.k0(color)
        set1.w0(textColor)
        set1.setValueFormatter { value, _, _, _ ->
            value.toString()
        }
        //设置数值的格式
        val data = LineData(set1)
        data.setValueFormatter { value, _, _, _ ->
            value.toString()
        }
    }

    /**
     * Rebuilds axes on every call, then adds two points per record that share the same x value.
     * For example, babyMonth 6 with height 67.5 and weight 7.8 gives Entry(6, 67.5) on the height
     * chart and Entry(6, 7.8) on the weight chart.
     */
    private fun updateChartData(data: List<HealthyBodyBean>) {
        val colorMain = resources.getColor(R.color.colorAccent)
        val colorRed = Color.parseColor("#FF7F00")

        initChart(mLCParentHeight, 30.0f, 150.0f, "月龄", "暂无身高数据!")
        initChart(mLCParentWeight, 0.0f, 50.0f, "月龄", "暂无体重数据!")
        // An empty list draws placeholders on both charts instead of calling setBabyNormalData,
        // which would throw on an empty list.
        if (data.isNotEmpty()) {
            val month = ArrayList<Entry>()
            val weight = ArrayList<Entry>()
            for (bodyData in data) {
                month.add(Entry(bodyData.babyMonth.toFloat(), bodyData.babyHeight))
                weight.add(Entry(bodyData.babyMonth.toFloat(), bodyData.babyWeight))
            }
            //初始化宝宝标准身高、体重
            setBabyNormalData(data)
            modifyData(month, mLCParentHeight, "身高", 2.0f, colorMain, 10.0f, colorMain)
            modifyData(weight, mLCParentWeight, "体重", 2.0f, colorRed, 10.0f, colorRed)

        } else {
            //空数据
            modifyEmptyData(mLCParentHeight, "身高", colorMain)
            modifyEmptyData(mLCParentWeight, "体重", colorRed)
        }
    }

    /**
     * For eating, drinking and toilet, only an exact empty string becomes "--"; any other value is
     * shown as received.
     */
    override fun obtainDailyLifeDataSuccess(dailyLifeData: DailyLifeDataResponseDTO) {
        if (dailyLifeData.havingDinner == "") {
            mTvEatStatus.text = "--"
        } else {
            mTvEatStatus.text = dailyLifeData.havingDinner
        }
        if (dailyLifeData.drinkingWater == "") {
            mTvDrinkStatus.text = "--"
        } else {
            mTvDrinkStatus.text = dailyLifeData.drinkingWater
        }
        if (dailyLifeData.defecation == "") {
            mTvWCStatus.text = "--"
        } else {
            mTvWCStatus.text = dailyLifeData.defecation
        }
        // Sets the default first, so every path that doesn't assign a sleep value leaves "--".
        mTvSleepStatus.text = "--"
        val sleepHours = dailyLifeData.sleepHours
        // 睡眠数据
        if (!sleepHours.isNullOrEmpty() && sleepHours != "null") {
            if (sleepHours == "未睡") {
                mTvSleepStatus.text = sleepHours
                mTvSleepTextHour.visibility = View.INVISIBLE
                mTvSleepTime.visibility = View.INVISIBLE
            } else {
                // Keeps the number before any unit, cut to three characters or more to reach one
                // decimal place, so "7.55" shows as "7.5", "10.55" as "10.5" and "10小时" as "10".
                val sleepNumber = sleepHours.takeWhile { it.isDigit() || it == '.' }
                val sleepTime =
                    if (sleepNumber.length > 2) sleepNumber.substring(
                        0,
                        maxOf(3, sleepNumber.indexOf('.') + 2).coerceAtMost(sleepNumber.length)
                    ) else sleepNumber
                mTvSleepStatus.text = sleepTime
                mTvSleepTextHour.visibility = View.VISIBLE
                mTvSleepTime.visibility = View.VISIBLE
                // 开始睡眠时间
                if (isNotEmptyText(dailyLifeData.startSleepTime)
                    && isNotEmptyText(dailyLifeData.endSleepTime)
                ) {
                    val startTime = formatTime(
                        parseTime(dailyLifeData.startSleepTime),
                        "HH:mm"
                    )
                    val endTime =
                        formatTime(parseTime(dailyLifeData.endSleepTime), "HH:mm")
                    mTvSleepTime.text = "$startTime~$endTime"
                }
            }
        } else {
            mTvSleepStatus.text = "--"
            mTvSleepTextHour.visibility = View.INVISIBLE
        }

    }

    /**
     * currentMonth is assigned first because updateChartData and setBabyNormalData read it. A null
     * body list skips the charts entirely, leaving whatever they showed before.
     */
    override fun selectHealthyDateSuccess(data: SelectHealthyBean) {
        currentMonth = data.babyMonth
        data.babyBodyDataList?.apply {
            updateChartData(this)
        }
        //table1
        data.diseaseList?.apply {
            mDiseaseAdapter.X(this)
        }

        //table2
        data.thermographyList?.apply {
            mTemperatureAdapter.X(this)
        }

        mTvHealthyBabyName.text = data.babyName
        mTvParentName.text = data.parentNickName
        // Status 1 shows the label with its existing text and colour. Values other than 1 to 3
        // leave the label untouched.
        when (data.attendanceStatus) {
            // 2:请假 3:缺勤
            1 -> {
                mTvAttendanceStatus.visible()
            }
            2 -> {
                mTvAttendanceStatus.visible()
                mTvAttendanceStatus.text = "请假"
                mTvAttendanceStatus.setTextColor(Color.parseColor("#EE2828"))
            }
            3 -> {
                mTvAttendanceStatus.visible()
                mTvAttendanceStatus.text = "缺勤"
                mTvAttendanceStatus.setTextColor(Color.parseColor("#EE2828"))
            }
            else -> {
            }
        }
        // Only the fallback branch also recolours mTvHealthStatus; the three known codes change
        // mTvHealth alone.
        when (data.healthStatus) {
            // 1:病退 2:健康 3:微恙
            1 -> {
                mTvHealth.text = "病退"
                mTvHealth.setTextColor(Color.RED)
            }
            2 -> {
                mTvHealth.text = "健康"
                mTvHealth.setTextColor(Color.parseColor("#31D6D6"))
            }
            3 -> {
                mTvHealth.text = "微恙"
                mTvHealth.setTextColor(Color.parseColor("#E8A524"))
            }
            else -> {
                mTvHealthStatus.setTextColor(Color.parseColor("#31D6D6"))
                mTvHealth.text = "--"
                mTvHealth.setTextColor(Color.parseColor("#31D6D6"))
            }
        }
        // With no URL, the loader gets the default avatar's resource id converted to a decimal
        // string.
        if (isNotEmptyText(data.babyHeadUrl)) {
            ImageLoader.load(mIvHealthyBabyImage, data.babyHeadUrl)
        } else {
            ImageLoader.load(
                mIvHealthyBabyImage,
                R.drawable.ic_account_avatar_default.toString()
            )
        }
        // The second check covers both null and empty, so only a list with items enters this
        // branch.
        if (data.diseaseList?.size != 0 && !data.diseaseList.isNullOrEmpty()) {
            data.diseaseList?.forEach {
                // Each entry with code 0 writes its desc, so the last such entry wins. If none has
                // code 0, the edit text's visibility is unchanged.
                if (it.code == 0) {
                    mEtDiseaseContent.visible()
                    mEtDiseaseContent.setText(it.desc)
                }
            }
            mTvNoDisease.gone(true)
            mRvVirusList.visible()
        } else {
            mTvNoDisease.visible()
            mRvVirusList.gone(true)
            mEtDiseaseContent.gone(true)
        }
        // Only a non-null empty list shows the no-record text; a null list fails the comparison
        // and shows the recycler instead.
        if (data.thermographyList?.size == 0) {
            mTvNoTempRecode.visible()
            mRvTemperature.gone(true)
        } else {
            mRvTemperature.visible()
            mTvNoTempRecode.gone(true)
        }
    }
}
