/*
 * Shows the result of a finished test and lets the user save its report picture. onLazyInitView
 * asks the model for the finished data, and its callback calls showFinish. showFinish fills the
 * views and only then starts the report request, whose callback stores the payload through
 * showReport. Both requests go through the presenter's model cast to TeltaRixFinishApi and are
 * given the view's lifecycle filtered to ON_DESTROY. The download menu item only hands a save
 * runnable to a confirm dialog.
 */
package expert.teltarix

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import app.dialog.showConfirmDialog
import app.listener.DispatchRunnable
import app.mvp.Presenter
import app.rx.applySchedulers
import app.ui.StatusFragment
import app.util.DateTimeUtils
import app.util.StoragePathOptions
import app.util.StringUtils
import app.util.formatReport
import app.view.highlight
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.TeltaRixBean
import com.dalnevia.parent.model.mine.TeltaRixFinishBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.babytest_fragment_teltarix_finish_layout.*
import java.io.File
import java.util.Objects

@Route(path = "/expert/TeltaRixFinishFragment")
class TeltaRixFinishFragment : StatusFragment(), TeltaRixFinishView {
    /**
     * Without a "finish" argument a default TeltaRixBean is used, and its id drives both requests.
     */
    private val teltaRix: TeltaRixBean by lazy {
        arguments?.getParcelable<TeltaRixBean>("finish") ?: TeltaRixBean()
    }

    /**
     * Holds the report payload as text. It stays empty until the report request succeeds and
     * showReport runs.
     */
    @JvmField
    var reportText = ""
    /**
     * Formats reportText on first access only. A read before showReport keeps the format of the
     * empty text, and later reports do not change it.
     */
    @JvmField
    val formattedReport = lazy { reportText.formatReport() }

    /**
     * TeltaRixFinishCallback calls this with non-null data. After filling the views, it starts the
     * report request for the same teltaRix id, so the report request always follows the finished
     * data.
     */
    override fun showFinish(bean: TeltaRixFinishBean) {
        mTvBabyName.text = bean.name
        mTvBabySex.text = bean.sex
        Sketch.c(this@TeltaRixFinishFragment.hostContext)
            .a(bean.chartImage, mIvChartImage)
            .apply { e.g(R.color.colorAccent) }
            .a()
        mTvBabyMonth.text = bean.userDevelop
        // Keeps the first 11 characters (indices 0 through 10). A createTime shorter than 11
        // characters throws StringIndexOutOfBoundsException.
        mTvBabyCreatTime.text = bean.createTime.substring(0..10)
        // The highlight range runs from 0 to the length of the prepended value, for example 0..4
        // for a four-character value. Without a value, the fixed text starting with ※ gets 0..1.
        // The two sections below follow the same pattern.
        if (StringUtils.isNotEmpty(bean.supernormal)) {
            mTvActionAbility.text = (bean.supernormal + "当前发展超常，天赋潜能显现充分，应开展超常培优课程，以促进持续发展。")
                .highlight(0..bean.supernormal.length, Color.parseColor("#31d6d6"))
        } else {
            mTvActionAbility.text = "※当前发展超常，天赋潜能显现充分，应开展超常培优课程，以促进持续发展。"
                .highlight(0..1, Color.parseColor("#31d6d6"))
        }

        mTvBabyTotalScore.text = "${bean.totalScore}分"
        // Any totalShowColor other than 1, 2 or 3 leaves the text colour as it was.
        when (bean.totalShowColor) {
            1 -> mTvBabyTotalScore.setTextColor(Color.parseColor("#e80d0d"))
            2 -> mTvBabyTotalScore.setTextColor(Color.parseColor("#0baa18"))
            3 -> mTvBabyTotalScore.setTextColor(Color.parseColor("#31d6d6"))
        }

        if (StringUtils.isNotEmpty(bean.normalDevelop)) {
            mTvNormalDevelop.text = (bean.normalDevelop + "当前发展正常，存在较大提升空间，建议开展相应课程，以充分激发幼儿潜能。")
                .highlight(0..bean.normalDevelop.length, Color.parseColor("#0BAA18"))
        } else {
            mTvNormalDevelop.text = "※当前发展正常，存在较大提升空间，建议开展相应课程，以充分激发幼儿潜能。"
                .highlight(0..1, Color.parseColor("#0BAA18"))
        }

        if (StringUtils.isNotEmpty(bean.delayDevelop)) {
            mTvLinguisticCompetence.text = (bean.delayDevelop + "当前发展滞后，应及时开展专项课程，刻不容缓，赶上同龄幼儿平均水平。")
                .highlight(0..bean.delayDevelop.length, Color.parseColor("#E80B0B"))
        } else {
            mTvLinguisticCompetence.text = "※当前发展滞后，应及时开展专项课程，刻不容缓，赶上同龄幼儿平均水平。"
                .highlight(0..1, Color.parseColor("#E80B0B"))
        }

        mTvMonthDay.text = "阶段发展（${bean.monthDay}月）Stage of Development"
        mTvStageDevelop1.text= bean.stageDevelop1
        mTvStageDevelop2.text= bean.stageDevelop2
        mTvStageDevelop3.text= bean.stageDevelop3
        mTvStageDevelop4.text= bean.stageDevelop4
        mTvStageDevelop5.text= bean.stageDevelop5

        val teltaRixPresenter = presenter as TeltaRixPresenter
        (teltaRixPresenter.model as TeltaRixFinishApi).downloadReport(teltaRix.id)
            .e(teltaRixPresenter.view.lifecycleSubject.filterEvent(Lifecycle.Event.ON_DESTROY))
            .applySchedulers()
            .c(TeltaRixReportCallback(teltaRixPresenter, teltaRixPresenter.view))
    }

    override fun showReport(report: Any) {
        this.reportText =report.toString()

    }

    override fun getRootLayout(): Any = R.layout.teltarix_fragment_teltarix_finish_layout

    override fun getTitleBar(): TitleBar? = mTitleBar

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // Throws NullPointerException when the fragment delegate is null, before the request is
        // made.
        Objects.requireNonNull(getFragmentDelegate())
        val teltaRixPresenter = presenter as TeltaRixPresenter
        (teltaRixPresenter.model as TeltaRixFinishApi).fetchTeltaRixFinish(teltaRix.id)
            .e(teltaRixPresenter.view.lifecycleSubject.filterEvent(Lifecycle.Event.ON_DESTROY))
            .applySchedulers()
            .c(TeltaRixFinishCallback(teltaRixPresenter, teltaRixPresenter.view))
    }

    /**
     * The casts in onLazyInitView and showFinish rely on the presenter being this type.
     */
    override fun createPresenter(): Presenter = TeltaRixPresenter(this@TeltaRixFinishFragment)

    override fun getToolbarMenuId(): Int = R.menu.menu_download

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_download -> {
                showConfirmDialog(
                    hostContext,
                    content = "确定下载吗？",
                    onConfirm = {
                        // DispatchRunnable type 5 saves the report picture of this fragment.
                        it.confirmAction = DispatchRunnable(this@TeltaRixFinishFragment, 5)
                        it.close()
                    }
                )
            }
        }
        // Returns false for every item, including the handled download item.
        return false
    }

}
