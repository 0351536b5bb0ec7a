/*
 * Shows bulletin pages for the session's insId in a RecyclerView. The lazy first load,
 * pull-to-refresh and load-more all go through loadBulletins. It requests 20 items from the
 * presenter's model and hands the reply to a BulletinObserver, which carries the refresh flag back
 * to onBulletinsLoaded. That callback replaces or appends rows and feeds PageInfo, whose counters
 * pick the next page. Tapping a row's panel opens its detail page and updates the row.
 */
package app.bulletin

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.config2.ParentSession
import app.event.StateEvent
import app.adapter.ListItem
import app.message.adapter.BulletinAdapter
import app.mvp.Presenter
import app.page.PageInfo
import app.function.Router
import app.util.RxSchedulers
import app.util.ToastUtils2
import app.ui.StrategyFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.message.BulletinInfo
import com.dalnevia.parent.ui.widget.TitleBar
import qb.i_2

@Route(path = "/msg/BulletinFragment")
class BulletinFragment : StrategyFragment(), BulletinView {

    /**
     * Shows the empty picture only when there are no bulletins and no header rows. Otherwise it
     * switches statusLayout to status 1, and the !! throws if statusLayout is null.
     */
    override fun updateEmptyState() {
        super.updateEmptyState()
        with(mAdapter as BulletinAdapter) {
            if (bulletins.isEmpty() && headerCount() <= 0) {
                statusLayout!!.showEmpty(R.drawable.ic_empty_0, "暂无公告!")
            } else {
                statusLayout!!.showStatus(1)
            }
        }
    }

    override fun createAdapter(): BaseAdapter<*> = BulletinAdapter()

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(hostContext)

    override fun onItemClick(adapter: w4.b_2<*, *>?, view: View?, position: Int) {
        val adapter1 = mAdapter as BulletinAdapter
        val item = adapter1.getItem(position) as BulletinInfo? ?: return
        if (view?.id == R.id.mBulletinPanel) {
            //进入公告详情
            val args = bundleOf("extra_id" to item.bulletinId)
            addFragment(Router.navigate("/msg/BulletinDetailFragment", args) as ISupportFragment, 2)
            // Sets status to 1 and redraws at position plus headerCount(), because header rows
            // come first in the RecyclerView. With one header, data position 3 redraws row 4.
            item.status = 1
            (mAdapter as BulletinAdapter).notifyItemChanged(position + adapter1.headerCount())
        }
    }

    /**
     * Refresh requests refreshPage and replaces the rows, while load-more requests nextPage and
     * appends.
     */
    override fun onRefresh(refreshLayout: i_2) {
        loadBulletins(false)
    }

    override fun onLoadMore(refreshLayout: i_2?) {
        loadBulletins(true)
    }

    override fun createPageStrategy(): ListItem<*> {
        val pageInfo = PageInfo()
        pageInfo.nextPage = 1
        pageInfo.refreshPage = 1
        return pageInfo
    }

    private fun loadBulletins(isLoadMore: Boolean) {
        with(presenter as BulletinPresenter) {
            val pageInfo = pageStrategy as PageInfo
            // The flag picks nextPage or refreshPage, and its negation becomes the observer's
            // refresh argument.
            val page = if (isLoadMore) {
                pageInfo.nextPage
            } else {
                pageInfo.refreshPage
            }
            // insId is read again from ParentSession on every load, and the page size is fixed at
            // 20.
            val welvaLixVo = ParentSession.buildWelvaLixVo()
            // The request is given the ON_DESTROY binder from the view's lifecycleProvider, and
            // its result goes to a BulletinObserver.
            RxSchedulers.applySchedulers(
                (model as BulletinApi).fetchBulletins(welvaLixVo.insId, page, 20)
                    .e((view as BulletinView).lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            ).c(BulletinObserver(this, !isLoadMore, view as BulletinView))
        }
    }

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun getRootLayout(): Any = R.layout.msg_fragment_bulletin

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        super.initViews(savedInstanceState, rootView)
        ToastUtils2.setup(mRecyclerView!!)
    }

    /**
     * The first load takes the load-more path, so it asks for nextPage with refresh false, and
     * addData appends the rows.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        loadBulletins(true)
    }

    override fun onBulletinsLoaded(list: List<BulletinInfo>, refresh: Boolean) {
        val adapter = mAdapter as BulletinAdapter
        if (refresh) {
            // If list is the adapter's own bulletins instance, clear() would empty it before
            // addAll copied it, so the copy is skipped and the list is only redrawn.
            if (list !== adapter.bulletins) {
                adapter.bulletins.clear()
                adapter.bulletins.addAll(list)
            }
            adapter.notifyDataSetChanged()
        } else {
            adapter.addData(list)
        }
        // An empty page leaves PageInfo untouched. Otherwise it gets a snapshot copy of all loaded
        // bulletins plus the refresh flag.
        if (list.isNotEmpty()) {
            val pageInfo = pageStrategy as PageInfo
            pageInfo.update(adapter.bulletins.toList(), refresh)
        }
        ToastUtils2.finishLoad(mRefreshLayout!!, list, refresh)
    }

    //events -------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        // mStickyEvent is assigned before super.onCreate, so it is already set while the base
        // onCreate runs.
        mStickyEvent = StateEvent(10)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): Presenter = BulletinPresenter(this)

    override fun isSwipeBackAllowed(): Boolean = true

}
