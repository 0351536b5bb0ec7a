/*
 * Shows a child's health summary: height and weight line charts by month of age, disease and
 * temperature lists, attendance and health status, and a daily panel for meals, water, toilet and
 * sleep. initViews binds every view, and onLazyInitView then starts a version-check service and
 * sends two requests through the presenter's model for one date, taken from the arguments or else
 * today. The HealthView overrides showSelectHealthy and showDailyLife take the matching response
 * types and fill the views. showSelectHealthy stores babyMonth before configureLineChart and
 * plotLineData read it for the x-axis range. initData adds two buttons that flip value labels on
 * whatever data sets the charts hold.
 */
package app.health

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.disableItemAnimator
import app.util.formatTime
import app.util.toLongTime
import app.image.badge.ImageStyles
import app.mvp.Presenter
import app.util.RxSchedulers
import app.util.isStrExist
import app.util.isStrNull
import app.ui.StatusFragment
import app.view.setSingleClickListener
import app.view.viewInvisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.android.flexbox.FlexboxLayoutManager
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.DailyLifeDataResponseDTO
import com.dalnevia.parent.model.mine.SelectHealthyBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.service.AppUpdateService
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/mireRix/HealthyFragment")
class HealthyFragment : StatusFragment(), HealthView {

    /**
     * Read once, lazily, from the "babyId_create" argument; it is empty when there are no
     * arguments or no such key, and onLazyInitView then checks it with isStrNull and falls back to
     * today's date.
     */
    private val selectedTime by lazy { return@lazy arguments?.getString("babyId_create") ?: "" }

    /**
     * Created on first use; initViews attaches them, and showSelectHealthy refills their items
     * lists in place rather than swapping adapters.
     */
    private val diseaseAdapter: DiseaseAdapter by lazy {
        DiseaseAdapter()
    }
    private val thermographyAdapter: ThermographyAdapter by lazy {
        ThermographyAdapter()
    }

    //病毒容器
    private lateinit var mRvVirusList: RecyclerView
    //体温容器
    private lateinit var mRvTemperature: RecyclerView
    //身高曲线图
    private lateinit var mLCParentHeight: LineChart
    //体重曲线图
    private lateinit var mLCParentWeight: LineChart
    //健康宝宝name
    private lateinit var mTvHealthyBabyName: BLTextView
    //家长name
    private lateinit var mTvParentName: BLTextView
    //观察体重
    private lateinit var mTvCheckWeightValue: BLTextView
    //观察身高
    private lateinit var mTvCheckHeightValue: BLTextView
    //请假状态
    private lateinit var mTvAttendanceStatus: BLTextView
    //健康状态标签
    private lateinit var mTvHealthStatus: BLTextView
    //健康状态
    private lateinit var mTvHealth: BLTextView
    //图片头像
    private lateinit var mIvHealthyBabyImage: SketchImageView
    //无病害时显示
    private lateinit var mTvNoDisease: BLTextView
    /**
     * Shown instead of mRvTemperature when thermographyList is null or empty.
     */
    private lateinit var mTvNoTempRecode: BLTextView
    //病情描述
    private lateinit var mEtDiseaseContent: BLEditText

    //宝宝今日三餐状态
    private lateinit var mTvEatStatus: BLTextView

    //宝宝今日喝水状态
    private lateinit var mTvDrinkStatus: BLTextView

    //宝宝今日睡眠状态
    private lateinit var mTvSleepStatus: BLTextView

    //宝宝今日睡眠-时间
    private lateinit var mTvSleepTime: BLTextView

    //宝宝今日日常-大小便状态
    private lateinit var mTvWCStatus: BLTextView

    /**
     * Unit label beside the sleep figure; showDailyLife hides it when no hours arrive or when the
     * hours field holds the not-slept text.
     */
    private lateinit var mTvSleepTextHour: BLTextView

    //婴儿月龄
    private var babyMonth: Int = 0

    /**
     * Toggle state for the two value buttons: 1 means labels are hidden and the button offers to
     * show them, and DEFAULT_VALUE means labels are drawn. Both start at 1 because plotLineData
     * turns values off.
     */
    private var isShowHeightCharts: Int = 1
    private var isShowWeightCharts: Int = 1

    companion object {
        /**
         * The "values shown" state of isShowHeightCharts and isShowWeightCharts.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Sets interaction, description text, no-data text and both axes. The x-axis runs from 0 to
     * babyMonth in whole steps, so babyMonth 18 gives ticks 0 through 18. The left y-axis is
     * pinned to the given range. Call it only after babyMonth is assigned, as showSelectHealthy
     * does.
     */
    private fun configureLineChart(
        mLineChart: LineChart,
        yAxisMin: Float, yAxisMax: Float, xAxisName: String,
        noDataText: String
    ) {
        mLineChart.isDragEnabled = true
        mLineChart.isScaleXEnabled = true
        mLineChart.isScaleYEnabled = true
        mLineChart.setPinchZoom(true)
        val description = mLineChart.description
        description.text = xAxisName
        mLineChart.setNoDataText(noDataText)
        //获取x轴并设置
        val xAxis = mLineChart.xAxis
        xAxis.isEnabled = true         //是否展示x轴
        xAxis.position = XAxis.XAxisPosition.BOTTOM       //显示在底部
        xAxis.granularity = 1f               //刻度的单位间隔

        xAxis.setDrawGridLines(true)              //所有刻度对应的竖线是否显示
        xAxis.axisMinimum = 0f                   //设置最小值
        val axisMaxValue = babyMonth.toFloat()
        xAxis.axisMaximum = axisMaxValue               //设置最大值
        xAxis.enableGridDashedLine(10f, 10f, 0f)    //自定义网格线效果---虚线
        // Prints the raw float, so month 6 is labelled "6.0".
        xAxis.valueFormatter = IAxisValueFormatter { value, axis -> "$value" }
        //获取y轴（左）并设置
        val yAxisLeft = mLineChart.axisLeft
        yAxisLeft.isEnabled = true         //是否展示y轴
        yAxisLeft.axisMinimum = yAxisMin      //设置最小值
        val axisRightMaxValue = yAxisMax
        yAxisLeft.axisMaximum = axisRightMaxValue       //设置最大值
        yAxisLeft.valueFormatter = IAxisValueFormatter { value, axis -> "$value" }
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f)    //自定义网格线效果---虚线
        yAxisLeft.granularity = 1f               //刻度的单位间隔
        //获取y轴（右）并设置
        val yAxisRight = mLineChart.axisRight
        // With the right axis off, plotted values scale only against the left axis, which
        // plotLineData selects through AxisDependency.LEFT.
        yAxisRight.isEnabled = false
        yAxisRight.axisMinimum = 30f

    }

    /**
     * Wraps the entries in one LineDataSet on the left axis, uses one color for line and circles,
     * sets the chart data and then rescales and redraws. Value labels end up off, which matches
     * the starting state 1 of the toggle flags.
     */
    private fun plotLineData(
        values: ArrayList<Entry>,
        mLineChart: LineChart,
        labelName: String,
        lineWidth: Float,
        colorValue: Int,
        valueTextSize: Float
    ) {
        // Entries are taken in the order showSelectHealthy built them, which is the response
        // order; nothing is sorted here.
        val delaLine = LineDataSet(values, labelName)

        delaLine.axisDependency = YAxis.AxisDependency.LEFT             //先定位Y轴 (左右)

        delaLine.setDrawCircles(true)                               // 绘制圆点

        delaLine.isHighlightEnabled = true                      // 点高亮

        //折线宽度，限制在 0~10 之间
        delaLine.lineWidth = lineWidth
        Log.e("LineDataSet", "Circle radius cannot be < 1")
        //圆点不绘制空心
        delaLine.setDrawCircleHole(false)

        //数值文字大小
        delaLine.valueTextSize = valueTextSize
        //默认不显示数值
        delaLine.setDrawValues(false)
        //折线颜色
        delaLine.setColors(colorValue)
        //圆点颜色
        delaLine.setCircleColor(colorValue)
        delaLine.valueFormatter = IValueFormatter { value, _, _, _ -> "$value" }

        val yVals1 = LineData(delaLine)
        //圆点值展示格式， entry当前值, index 索引位置, viewPortHandler 展示区域
        yVals1.setValueFormatter(object : IValueFormatter {
            override fun getFormattedValue(
                value: Float,
                entry: Entry?,
                dataSetIndex: Int,
                viewPortHandler: ViewPortHandler?
            ): String {
                return "$value"
            }

        })
        //一组数据集
        val mLineData = LineData(delaLine)
        // Labels print the raw float, so a height of 75.5 shows as "75.5" once the toggle turns
        // values on.
        mLineData.setValueFormatter(IValueFormatter { value, _, _, _ -> "$value" })
        // Values are switched off again after the data is built, so every plotted chart starts
        // with hidden labels and the first toggle click turns them on.
        delaLine.setDrawValues(false)
        delaLine.setDrawCircles(true)

        //配置x轴
        val xaxis: XAxis = mLineChart.xAxis
        xaxis.setDrawGridLines(true)
        xaxis.setDrawAxisLine(true)
        mLineChart.data = mLineData
        //缩小
        mLineChart.zoomToCenter(0f, 4f)
        // call this method to refresh the graph
        mLineChart.notifyDataSetChanged()
        // Caps how wide a span can be visible, so zooming out stops at babyMonth months; with
        // babyMonth 0 the cap is zero.
        mLineChart.setVisibleXRangeMaximum(babyMonth.toFloat())
        mLineChart.invalidate()
    }

    /**
     * Placeholder for an empty body-data list: a single point at (0,0) with circles, values, grid
     * and axis line off, so the chart shows no visible line. It also hides the row of baseline
     * values, which only the non-empty branch of showSelectHealthy fills.
     */
    private fun showEmptyChart(lineChart: LineChart, chartName: String) {
        val mLineChart = lineChart

        //自定义 x坐标 数据集合
        val lineEntries = ArrayList<Entry>()

        val entriesA = Entry(0f, 0f)

        lineEntries.add(entriesA)

        val kk = LineDataSet(lineEntries, chartName)
        val mLineData = LineData(
            kk
        )
        kk.setDrawValues(false)

        kk.setDrawCircles(false)

        //获取x轴并设置
        val xAxis = mLineChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)

        mLineChart.data = mLineData
        //缩小
        mLineChart.zoomToCenter(0f, 4f)
        // The visible range is set to the chart's own x maximum, and fitScreen then resets any
        // zoom left over from an earlier plot.
        mLineChart.setVisibleXRangeMaximum(mLineChart.xChartMax)
        mLineChart.fitScreen()

        val rootView: View = requireView()
        val mLlBabyNormalData = rootView.findViewById<LinearLayout>(R.id.mLlBabyNormalData)
        // Passes the baseline row to viewInvisible(true), the same call used below wherever a list
        // gives way to its empty-state text.
        mLlBabyNormalData.viewInvisible(true)

    }

    /**
     * Meals, water and toilet show "--" only for an empty string; a null value is not "" and goes
     * to the else branch. Sleep starts at "--" and takes one of three paths: no usable hours, the
     * not-slept marker, or a number with its unit label and time range.
     */
    @SuppressLint("SetTextI18n")
    override fun showDailyLife(data: DailyLifeDataResponseDTO) {
        if (data.havingDinner == "") {
            mTvEatStatus.text = "--"
        } else {
            mTvEatStatus.text = data.havingDinner
        }
        if (data.drinkingWater == "") {
            mTvDrinkStatus.text = "--"
        } else {
            mTvDrinkStatus.text = data.drinkingWater
        }

        if (data.defecation == "") {
            mTvWCStatus.text = "--"
        } else {
            mTvWCStatus.text = data.defecation
        }


        mTvSleepStatus.text = "--"


        // The literal text "null" is treated the same as a missing value.
        if (data.sleepHours != null && data.sleepHours.isNotEmpty() && data.sleepHours != "null") {
            if (data.sleepHours == "未睡") {
                mTvSleepStatus.text = data.sleepHours
                mTvSleepTextHour.visibility = View.INVISIBLE
                mTvSleepTime.visibility = View.INVISIBLE
            } else {
                //砍掉小时
                var sleepCount = data.sleepHours.takeWhile { it.isDigit() || it == '.' }
                // The number before the unit, cut to three characters or more to reach one decimal
                // place, e.g. "7.5小时" becomes "7.5", "10.5" stays "10.5" and "12小时" becomes "12".
                if (sleepCount.length > 2) {
                    // More traces: "7.25" gives index 1 + 2 = 3, so "7.2"; "100.75" gives index 3
                    // + 2 = 5, so "100.7"; "123" has no dot, so index -1 + 2 = 1, raised to 3,
                    // keeps "123".
                    sleepCount = sleepCount.substring(0, maxOf(3, sleepCount.indexOf('.') + 2).coerceAtMost(sleepCount.length))
                }
                mTvSleepStatus.text = sleepCount
                //显示小时
                mTvSleepTextHour.visibility = View.VISIBLE
                mTvSleepTime.visibility = View.VISIBLE

                // The range is written only when both timestamps exist, for example "21:30~07:00";
                // otherwise mTvSleepTime keeps whatever text it had.
                if (data.startSleepTime.isStrExist() && data.endSleepTime.isStrExist()) {
                    val stringSleepStartTime = data.startSleepTime.toLongTime().formatTime("HH:mm")
                    val stringSleepEndTime = data.endSleepTime.toLongTime().formatTime("HH:mm")
                    //进行拼接
                    val stringSleepTime = "$stringSleepStartTime~$stringSleepEndTime"
                    mTvSleepTime.text = stringSleepTime

                }

            }
        } else {
            // Only the unit label is hidden on this path; mTvSleepTime keeps its current
            // visibility.
            mTvSleepStatus.text = "--"
            mTvSleepTextHour.visibility = View.INVISIBLE
        }
    }

    /**
     * Looks the bar up in the fragment's view, so it returns null before the view exists or after
     * it is destroyed.
     */
    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    /**
     * Adds the two value toggles. Each click flips the draw-values flag on every data set in its
     * chart, redraws the chart, then flips the flag field and the button text.
     */
    override fun initData() {

        mTvCheckHeightValue.setSingleClickListener {
            // showSelectHealthy sets the chart data, plotted or placeholder, only when
            // babyBodyDataList is non-null; before that there are no data sets to toggle. Every
            // data set built here is a LineDataSet, so the cast holds.
            for (iSet in mLCParentHeight.data?.dataSets.orEmpty()) {
                val lineDataSet = iSet as LineDataSet
                lineDataSet.setDrawValues(!lineDataSet.isDrawValuesEnabled)
            }
            mLCParentHeight.invalidate()
            // Runs after the labels flip, so the text matches the new state: the first click moves
            // 1 to DEFAULT_VALUE and the button changes to the hide-values text while labels are
            // now drawn.
            if (isShowHeightCharts == DEFAULT_VALUE) {
                isShowHeightCharts = 1
                mTvCheckHeightValue.text = "查看数值"
            } else {
                isShowHeightCharts = DEFAULT_VALUE
                mTvCheckHeightValue.text = "隐藏数值"
            }
        }
        // Same toggle as the height button, applied to the weight chart and isShowWeightCharts.
        mTvCheckWeightValue.setSingleClickListener {
            for (iSet in mLCParentWeight.data?.dataSets.orEmpty()) {
                val lineDataSet = iSet as LineDataSet
                lineDataSet.setDrawValues(!lineDataSet.isDrawValuesEnabled)
            }
            mLCParentWeight.invalidate()
            if (isShowWeightCharts == DEFAULT_VALUE) {
                isShowWeightCharts = 1
                mTvCheckWeightValue.text = "查看数值"
            } else {
                isShowWeightCharts = DEFAULT_VALUE
                mTvCheckWeightValue.text = "隐藏数值"
            }
        }
    }

    override fun getRootLayout(): Any = R.layout.stu_fragment_healthy

    /**
     * Binds every lateinit view from statusLayout's content layout. The !! operators throw
     * NullPointerException here if the content layout or any id is missing, and every later method
     * assumes this has run. The temperature list scrolls vertically, and the disease list uses a
     * Flexbox layout manager.
     */
    override fun initViews(savedInstanceState: Bundle?, view: View) {
        super.initViews(savedInstanceState, view)

        mRvVirusList =
            statusLayout!!.contentLayout?.findViewById<RecyclerView>(R.id.mRvVirusList)!!
        mRvTemperature =
            statusLayout!!.contentLayout?.findViewById<RecyclerView>(R.id.mRvTemperature)!!
        mLCParentHeight =
            statusLayout!!.contentLayout?.findViewById<LineChart>(R.id.mLCParentHeight)!!
        mLCParentWeight =
            statusLayout!!.contentLayout?.findViewById<LineChart>(R.id.mLCParentWeight)!!

        mTvHealthyBabyName =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvHealthyBabyName)!!
        mTvParentName =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvParentName)!!
        mTvCheckWeightValue =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvCheckWeightValue)!!
        mTvCheckHeightValue =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvCheckHeightValue)!!
        mTvAttendanceStatus =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvAttendanceStatus)!!
        mTvHealthStatus =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvHealthStatus)!!
        mTvHealth =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvHealth)!!

        mIvHealthyBabyImage =
            statusLayout!!.contentLayout?.findViewById<SketchImageView>(R.id.mIvHealthyBabyImage)!!
        mTvNoDisease =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvNoDisease)!!

        mTvNoTempRecode =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvNoTempRecode)!!

        mEtDiseaseContent =
            statusLayout!!.contentLayout?.findViewById<BLEditText>(R.id.mEtDiseaseContent)!!

        mTvEatStatus =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvEatStatus)!!

        mTvDrinkStatus =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvDrinkStatus)!!

        mTvSleepStatus =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvSleepStatus)!!

        mTvSleepTime =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvSleepTime)!!

        mTvWCStatus =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvWCStatus)!!

        mTvSleepTextHour =
            statusLayout!!.contentLayout?.findViewById<BLTextView>(R.id.mTvSleepTextHour)!!

        val verticalLinearLayoutManager = LinearLayoutManager(hostContext, RecyclerView.VERTICAL, false)
        mRvTemperature.layoutManager = verticalLinearLayoutManager

        val flexBoxLM = FlexboxLayoutManager(hostContext)
        mRvVirusList.layoutManager = flexBoxLM
        mRvVirusList.disableItemAnimator()


        mRvTemperature.adapter = thermographyAdapter
        mRvVirusList.adapter = diseaseAdapter

    }

    /**
     * Starts AppUpdateService with the version-check action and the toast extra set to false, then
     * sends both requests for one date string. The date is selectedTime or today in "yyyy-MM-dd"
     * form.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        //检查版本
        val appUpdateIntent = Intent(hostContext, AppUpdateService::class.java)
        appUpdateIntent.action = "action_check_version"
        appUpdateIntent.putExtra("extra_show_toast", false)
        hostContext.startService(appUpdateIntent)



        val searchTime =
            if (selectedTime.isStrNull()) {
                System.currentTimeMillis().formatTime(
                    "yyyy-MM-dd"
                )
            } else {
                selectedTime
            }
        // createPresenter returns a HealthPresenter, and this cast depends on that; the model is
        // cast to HealthApi the same way, and a different type would throw ClassCastException.
        val healthPresenter = presenter as HealthPresenter
        // Both requests are bound until ON_DESTROY. They are subscribed one after the other, and
        // nothing here orders their completions; the two callbacks fill separate views.
        RxSchedulers.applySchedulers(
            (healthPresenter.model as HealthApi).fetchSelectHealthy(searchTime)
                .compose(healthPresenter.view.lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).subscribe(SelectHealthyObserver(healthPresenter, healthPresenter.view))
        RxSchedulers.applySchedulers(
            (healthPresenter.model as HealthApi).fetchDailyLife(searchTime)
                .compose(healthPresenter.view.lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).subscribe(DailyLifeObserver(healthPresenter))
    }

    /**
     * 显示观察值
     */
    override fun showSelectHealthy(data: SelectHealthyBean) {
        //宝宝月龄
        this.babyMonth = data.babyMonth
        // The charts change only when the body-data list is non-null; a null list leaves both
        // charts as they were.
        data.babyBodyDataList?.let {
            val heightChartColor = resources.getColor(R.color.colorAccent)
            val weightChartColor = Color.parseColor("#FF7F00")
            // Fixed y ranges: height from 30 to 150 and weight from 0 to 50, whatever the data
            // holds.
            val maxHeight = 150.0f
            val minHeight = 30.0f
            val maxWeight = 50.0f
            val minWeight = 0.0f
            configureLineChart(
                mLCParentHeight,
                minHeight,
                maxHeight,
                "月龄",
                "暂无身高数据!"
            )
            configureLineChart(
                mLCParentWeight,
                minWeight,
                maxWeight,
                "月龄",
                "暂无体重数据!"
            )
            // A non-empty list is plotted; an empty one gets placeholder charts, and the baseline
            // row is hidden.
            if (it.isNotEmpty()) {
                // 创建折线图数据集
                val dataSet: ArrayList<Entry> = ArrayList<Entry>()

                val dataSetWeight: ArrayList<Entry> = ArrayList<Entry>()


                // Each record gives one height entry and one weight entry at the same month; month
                // 6 with 67.5 and 7.8 gives Entry(6, 67.5) and Entry(6, 7.8).
                for (bodyInfo in it) {
                    val entry = Entry(bodyInfo.babyMonth.toFloat(), (bodyInfo.babyHeight))
                    dataSet.add(entry)

                    val weightEntry =
                        Entry(bodyInfo.babyMonth.toFloat(), (bodyInfo.babyWeight))
                    dataSetWeight.add(weightEntry)
                }
                // The baseline values come from the last record in response order; with three
                // records that is index 2.
                val lastChartItemIndex = it.size - 1
                val normalBabyHeight = it[lastChartItemIndex].normalBabyHeight
                val normalBabyWeight = it[lastChartItemIndex].normalBabyWeight
                // requireView throws IllegalStateException if the view is gone. These three labels
                // are not bound in initViews, so they are looked up on each call.
                val rootView = requireView()
                rootView.findViewById<BLTextView>(R.id.mTvBabyCurrentMonth).text =
                    "当前月龄:${babyMonth}个月"
                rootView.findViewById<BLTextView>(R.id.mTvBabyNormalHeight).text =
                    "基准身高:$normalBabyHeight" + "cm"
                rootView.findViewById<BLTextView>(R.id.mTvBabyNormalWeight).text =
                    "基准体重:$normalBabyWeight" + "kg"


                //数据集应用到图表
                plotLineData(
                    dataSet,
                    mLCParentHeight,
                    "身高", 2f, heightChartColor, 10f
                )

                plotLineData(
                    dataSetWeight,
                    mLCParentWeight,
                    "体重", 2f, weightChartColor, 10f
                )
            } else {
                showEmptyChart(mLCParentHeight, "身高")
                showEmptyChart(mLCParentWeight, "体重")
            }

        }

        // The adapter's list is refilled in place. The identity check skips the clear when the
        // response list is the adapter's own list, because clearing it first would also empty the
        // source and leave the adapter with nothing.
        data.diseaseList?.let { diseases ->
            val adapter = diseaseAdapter
            val items = adapter.items
            if (diseases !== items) {
                items.clear()
                adapter.items.addAll(diseases)
            }
            adapter.notifyDataSetChanged()
        }
        data.thermographyList?.let {
            val adapter = thermographyAdapter
            val items = adapter.items
            if (it !== items) {
                items.clear()
                adapter.items.addAll(it)
            }
            adapter.notifyDataSetChanged()
        }
        mTvHealthyBabyName.text = data.babyName
        mTvParentName.text = data.parentNickName

        // Only codes 1, 2 and 3 change the attendance label; any other code leaves its visibility,
        // text and color as they were.
        when (data.attendanceStatus) {
            1 -> {
                mTvAttendanceStatus.visibility = View.VISIBLE
            }
            2 -> {
                mTvAttendanceStatus.visibility = View.VISIBLE
                mTvAttendanceStatus.text = "请假"

                mTvAttendanceStatus.setTextColor(Color.parseColor("#EE2828"))
            }
            3 -> {
                mTvAttendanceStatus.visibility = View.VISIBLE
                mTvAttendanceStatus.text = "缺勤"

                mTvAttendanceStatus.setTextColor(Color.parseColor("#EE2828"))
            }
        }
        //健康状态
        when (data.healthStatus) {
            1 -> {
                //病退
                mTvHealth.text = "病退"
                mTvHealth.setTextColor(Color.RED)
            }
            2 -> {
                //健康
                mTvHealth.text = "健康"
                mTvHealth.setTextColor(Color.parseColor("#31D6D6"))
            }
            3 -> {
                //微恙
                mTvHealth.text = "微恙"
                mTvHealth.setTextColor(Color.parseColor("#E8A524"))
            }
            else -> {
                mTvHealthStatus.setTextColor(Color.parseColor("#31D6D6"))
                mTvHealth.text = "--"
                mTvHealth.setTextColor(Color.parseColor("#31D6D6"))
            }
        }

        // Without a head URL, the default avatar's resource id is passed to Sketch as text instead
        // of a URL.
        if (data.babyHeadUrl.isStrExist()) {
            displayHeadImage(mIvHealthyBabyImage, data.babyHeadUrl)
        } else {
            displayHeadImage(mIvHealthyBabyImage, R.drawable.ic_account_avatar_default.toString())
        }


        // A null or empty list shows the no-disease text and hides both the list and the
        // description field. Otherwise each entry with code 0 shows the field and writes its desc,
        // so with several such entries the last one's text is what remains.
        if (data.diseaseList.isNullOrEmpty()) {
            mTvNoDisease.visibility = View.VISIBLE
            mRvVirusList.viewInvisible(true)
            mEtDiseaseContent.viewInvisible(true)
        } else {
            data.diseaseList?.let {
                it.forEach { item ->
                    if (item.code == 0) {
                        //其他病况，有文字描述
                        //有其他疾病
                        mEtDiseaseContent.visibility = View.VISIBLE
                        mEtDiseaseContent.setText(item.desc)
                    }
                }
            }
            mTvNoDisease.viewInvisible(true)
            mRvVirusList.visibility = View.VISIBLE
        }
        //没有体温记录展示
        if (data.thermographyList.isNullOrEmpty()) {
            mTvNoTempRecode.visibility = View.VISIBLE
            mRvTemperature.viewInvisible(true)
        } else {
            mRvTemperature.visibility = View.VISIBLE
            mTvNoTempRecode.viewInvisible(true)
        }
    }

    // 以 Sketch 加载头像，使用统一的显示配置
    private fun displayHeadImage(imageView: SketchImageView, url: String) {
        val context = imageView.context
        val options = ImageStyles.createOptions(context, 102)
        Sketch.with(context).display(url, imageView).options(options).commit()
    }

    /**
     * Binds a HealthPresenter to this view; onLazyInitView casts presenter to that type.
     */
    override fun createPresenter(): Presenter {
        return HealthPresenter(this)
    }
}
