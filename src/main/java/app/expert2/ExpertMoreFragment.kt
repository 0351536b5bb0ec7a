/*
 * Shows a paged list of experts: the lazy first load and pull-to-refresh fetch the refresh page,
 * and load-more fetches the load-more page, 20 items per request. Each request goes through the
 * presenter's model, stops at the view's ON_DESTROY lifecycle event, and returns through
 * ExpertListCallback to onExpertsLoaded. That method fills the adapter, updates the
 * ListPageStrategy from the last item and ends the refresh layout's loading state. Tapping a child
 * view in a row opens the expert detail screen with that row's item.
 */
package app.expert2

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.ExpertDataBean

import app.util.RxSchedulers
import app.function.Router

import app.ui.StrategyFragment

import app.util.ToastUtils2

import com.dalnevia.parent.fragmentation.ISupportFragment

import kotlinx.android.synthetic.main.expert_fragment_expert_more.*

import app.adapter.BaseAdapter

import app.util.ListUtils

import xc.ListPageStrategy

@Route(path = "/expert/ExpertMoreFragment")
class ExpertMoreFragment : StrategyFragment(), ExpertListView {

    override fun getTitleBar() = mTitleBar

    override fun createPresenter() = ExpertPresenter(this)

    private val mPresenter get() = presenter as ExpertPresenter

    override fun createPageStrategy(): ListPageStrategy {
        val strategy = ListPageStrategy()
        // Both page numbers start at 1 and are read from the strategy again on every request.
        strategy.refreshPage = 1
        strategy.loadMorePage = 1
        return strategy
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(requireContext())
    }

    override fun createAdapter(): BaseAdapter<ExpertDataBean>? {
        return ExpertAdapter()
    }

    override fun getRootLayout() = R.layout.expert_fragment_expert_more

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        loadExperts(true)
    }

    override fun onItemChildClick(adapter: w4.b_2<*, *>?, view: View?, position: Int) {
        // The !! requires the adapter to exist; the item travels under extra_expert_detail.
        val data = mAdapter!!.getItem(position)
        startFragmentWith(Router.navigate("/expert/ExpertDetailFragment", bundleOf("extra_expert_detail" to data)) as ISupportFragment, 2)
    }

    override fun onRefresh(refreshLayout: qb.i_2) {
        loadExperts(true)
    }

    override fun onLoadMore(refreshLayout: qb.i_2?) {
        loadExperts(false)
    }

    // region 数据加载

    private fun loadExperts(isRefresh: Boolean) {
        RxSchedulers.applySchedulers(
                mPresenter.model.fetchExperts(if (isRefresh) (pageStrategy as ListPageStrategy).refreshPage else (pageStrategy as ListPageStrategy).loadMorePage, 20)
                        .e(mPresenter.view.lifecycleSubject.filterEvent(Lifecycle.Event.ON_DESTROY))
        ).c(ExpertListCallback(mPresenter, isRefresh, mPresenter.view))
    }

    override fun onExpertsLoaded(data: List<ExpertDataBean>, isRefresh: Boolean) {
        with(mAdapter as ExpertAdapter) {
            if (isRefresh) {
                // The identity check skips the copy when the incoming list is the adapter's own
                // list, since clear() would empty it before addAll could read it.
                if (data !== this.data) {
                    this.data.clear()
                    this.data.addAll(data)
                }
                notifyDataSetChanged()
            } else {
                addData(data)
            }
        }
        // An empty page leaves the strategy untouched; otherwise it gets the last item of the
        // whole adapter list, which after a load-more is the last item of the appended page.
        if (data.isNotEmpty()) {
            (pageStrategy as ListPageStrategy).updateState(ListUtils.last(mAdapter!!.data), isRefresh)
        }
        ToastUtils2.finishLoading(mRefreshLayout, data, isRefresh)
    }

    // endregion
}
