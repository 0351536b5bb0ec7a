/*
 * Shows a paged list of evaluation reports and opens a report's PDF when its row is pressed. The
 * first load, pull-to-refresh, load-more and hiding the page all go through the presenter, asking
 * for 20 items and taking the page number from the PageStrategy. The presenter calls back
 * showReports, which replaces or appends the adapter data, advances the strategy only on non-empty
 * results and ends the refresh state. mAdapter, pageStrategy and presenter are used through !! or
 * casts, so the base class must have created them first.
 */
package app.evaluationreport

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.util.toBundle
import app.adapter.ListItem
import app.mvp.Presenter
import app.page.PageStrategy
import app.router.navigate
import app.ui.StrategyFragment
import app.util.ToastUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.EvaluationReportVo
import com.dalnevia.parent.ui.service.AppUpdateService
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.stu_fragment_daily_evaluation.*
import java.util.Objects

@Route(path = "/mireRix/EvaluationReportFragment")
class EvaluationReportFragment : StrategyFragment(), EvaluationReportView {

    override fun getRootLayout(): Any = R.layout.stu_fragment_daily_evaluation

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    /**
     * Both counters start at 1. updatePage later moves them based on the rows that have been
     * loaded.
     */
    override fun createPageStrategy(): ListItem<*> = PageStrategy<Any>().apply {
        refreshPage = 1
        loadMorePage = 1
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(hostContext)
    }

    override fun createAdapter(): BaseAdapter<*> = EvaluationReportAdapter()

    override fun createPresenter(): Presenter = EvaluationReportPresenter(this)

    /**
     * Needs the adapter to exist. Pressing a row opens the PDF route with that report's pdfUrl and
     * an empty name.
     */
    override fun initData() {
        (mAdapter!! as EvaluationReportAdapter).itemClickListener = {
            val url = it.pdfUrl
            startFragment(
                "/mireRix/PdfExFragment".navigate<ISupportFragment>(
                    toBundle("learning_center_pdf_name" to "", "learning_center_pdf_url" to url),
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                )
            )
        }
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        super.initViews(savedInstanceState, rootView)
        mTitleBar.setTitle("精彩合集")
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The presenter is checked first, because the next line casts and uses it.
        Objects.requireNonNull(presenter)
        // The first load takes its page from getPage(true) rather than refreshPage and requests 20
        // items as a refresh.
        val page = (pageStrategy!! as PageStrategy<*>).getPage(true)
        (presenter as EvaluationReportPresenter).requestReports(page, 20, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        loadReportList(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadReportList(true)
    }

    /**
     * Runs only when the page becomes hidden. It starts AppUpdateService with the version-check
     * action and toasts turned off, then reloads from the refresh page.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (!visible) {
            val intent = Intent(hostContext, AppUpdateService::class.java)
            intent.action = "action_check_version"
            intent.putExtra("extra_show_toast", false)
            hostContext.startService(intent)

            loadReportList(true)
        }
    }

    /**
     * Refresh and load-more read separate counters, so a load-more does not go back to the first
     * page.
     */
    fun loadReportList(isRefresh: Boolean) {
        val strategy = pageStrategy!! as PageStrategy<*>
        val page = if (isRefresh) strategy.refreshPage else strategy.loadMorePage
        (presenter as EvaluationReportPresenter).requestReports(page, 20, isRefresh)
    }

    override fun showReports(evaluationReports: List<EvaluationReportVo>, isRefresh: Boolean) {
        if (isRefresh) {
            with(mAdapter!! as EvaluationReportAdapter) {
                // This is an identity check. If the presenter passed the adapter's own list,
                // clearing it first would also empty the source, so the copy is skipped.
                if (evaluationReports !== data) {
                    data.clear()
                    data.addAll(evaluationReports)
                }
                notifyDataSetChanged()
            }
        } else {
            (mAdapter!! as EvaluationReportAdapter).addData(evaluationReports)
        }
        // An empty page leaves the counters unchanged, so the next load-more asks for the same
        // page again. The strategy gets a copy of all adapter rows.
        if (evaluationReports.isNotEmpty()) {
            (pageStrategy!! as PageStrategy<*>).updatePage(
                (mAdapter!! as EvaluationReportAdapter).data.toList(),
                isRefresh
            )
        }
        // Runs for every response that reaches showReports, including empty ones.
        ToastUtils2.finishRefresh(mRefreshLayout!!, evaluationReports, isRefresh)
    }
}
