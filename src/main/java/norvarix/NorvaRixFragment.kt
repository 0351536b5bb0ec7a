/*
 * Shows a paged, pull-to-refresh list of daily evaluation records inside a StrategyFragment. The
 * fragment creates its adapter, presenter and page strategy through overrides. It asks
 * NorvaRixPresenter for a page on first lazy init, on refresh, on load more and whenever it
 * becomes visible again, and it receives the results through showEvaluations. A refresh replaces
 * the adapter's data while load more appends to it, and after each non-empty result the page
 * strategy is updated from the adapter's full data. Tapping a row opens the detail fragment with
 * that record.
 */
package norvarix

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.NorvaRix
import com.dalnevia.parent.ui.service.AppUpdateService
import com.dalnevia.parent.ui.widget.TitleBar
import app.ui.StrategyFragment
import app.mvp.Presenter
import kotlinx.android.synthetic.main.stu_fragment_daily_evaluation.*
import app.adapter.ListItem
import app.page.PageStrategy
import qb.i_2
import app.refresh.finishLoading
import app.function.Router
import w4.b_2

@Route(path = "/mireRix/NorvaRixFragment")
class NorvaRixFragment : StrategyFragment(), NorvaRixView {

    override fun createAdapter(): b_2<*, *> {
        return NorvaRixAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_daily_evaluation
    }

    /**
     * The first request uses pageIndex(true) from the strategy. The casts of presenter and
     * pageStrategy hold because createPresenter and createPageStrategy return those types.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        (presenter as NorvaRixPresenter).loadEvaluations(
                (pageStrategy!! as PageStrategy<NorvaRix>).pageIndex(true),
                (pageStrategy!! as PageStrategy<NorvaRix>).pageSize(),
                true
        )
    }

    override fun onRefresh(refreshLayout: i_2) {
        loadEvaluations(true)
    }

    override fun onLoadMore(refreshLayout: i_2?) {
        loadEvaluations(false)
    }

    /**
     * The refresh and load-more counters both start at 1.
     */
    override fun createPageStrategy(): ListItem<*> {
        return PageStrategy<NorvaRix>().also {
            it.refreshPage = 1
            it.loadMorePage = 1
        }
    }

    fun loadEvaluations(
            isRefresh: Boolean
    ) {

        // Refresh requests use refreshPage and load-more requests use loadMorePage, so the two
        // counters are read separately.
        val page = if (isRefresh) {
            (pageStrategy!! as PageStrategy<NorvaRix>).refreshPage
        } else {
            (pageStrategy!! as PageStrategy<NorvaRix>).loadMorePage
        }

        (presenter as NorvaRixPresenter).loadEvaluations(page, (pageStrategy!! as PageStrategy<NorvaRix>).pageSize(), isRefresh)
    }

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun initData() {

        val norvaRixAdapter = mAdapter!! as NorvaRixAdapter
        // The tapped row's record is passed to the detail route under the key
        // "extra_daily_evaluation".
        norvaRixAdapter.listener = {

            val norvaRixFragment =
                    Router.navigate(
                            "/mireRix/NorvaRixDetailFragment",
                            j3.b_2.w(*arrayOf("extra_daily_evaluation" to it))
                    ) as ISupportFragment

            startFragment(norvaRixFragment)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Each time the fragment is shown again, it starts a version check with its toast turned
        // off and then reloads from the refresh page.
        if (!hidden) {

            requireContext().startService(
                    Intent(requireContext(), AppUpdateService::class.java).also {
                        it.action = "action_check_version"
                        it.putExtra("extra_show_toast", false)
                    }
            )

            loadEvaluations(true)
        }
    }

    override fun createPresenter(): Presenter {
        return NorvaRixPresenter(this)
    }

    override fun showEvaluations(
            evaluations: List<NorvaRix>,
            isRefresh: Boolean
    ) {

        if (isRefresh) {

            (mAdapter!! as NorvaRixAdapter).apply {
                // If the adapter's own list comes back, clearing it first would also empty the
                // source, so the copy is skipped and only a redraw is requested.
                if (evaluations !== data) {
                    data.clear()
                    data.addAll(evaluations)
                }
                notifyDataSetChanged()
            }
        } else {
            (mAdapter!! as NorvaRixAdapter).a(evaluations)
        }

        // An empty result leaves the page strategy untouched.
        if (evaluations.isNotEmpty()) {
            (pageStrategy!! as PageStrategy<NorvaRix>).updatePage(wl.f_2.O((mAdapter!! as NorvaRixAdapter).data), isRefresh)
        }

        mRefreshLayout!!.finishLoading(evaluations, isRefresh)
    }

}
