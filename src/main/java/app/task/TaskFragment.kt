/*
 * Shows the current user's hosted tasks as a paged, pull-to-refresh list. Lazy init, refresh and
 * load more all go through loadTasks, which takes insId from the session, picks a page from the
 * PageNumberStrategy and asks TaskPresenter's TaskRepository for 20 items. TaskListObserver hands
 * the response to showTaskList, which replaces or appends rows according to pullToRefresh and
 * advances the page. Tapping a row's content opens the detail fragment with request code 1.
 */
package app.task

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.toBundle
import app.util.ToastUtils2
import app.config2.ParentSession
import app.mvp.Presenter
import app.function.Router
import app.paging.PageNumberStrategy
import app.util.RxSchedulers
import app.taskui.TaskItemAdapter
import app.ui.StrategyFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.task.TaskItem
import com.dalnevia.parent.ui.widget.TitleBar
import java.util.Objects
import kotlinx.android.synthetic.main.task_fragment_task.*
import app.adapter.ListItem
import qb.i_2

/**
 * Description: 当前用户托管任务页面
 * 只能做查看托管情况，不参与任何逻辑操作
 */
@Route(path = "/mireRix/TaskFragment")
class TaskFragment : StrategyFragment(), TaskView {

    override fun updateEmptyState() {
        super.updateEmptyState()
        // The empty placeholder appears only when the adapter's l is empty and its f() is zero or
        // less; otherwise showStatus(1) runs.
        val untilDate = (mAdapter as TaskItemAdapter).l.isEmpty()
                && (mAdapter as TaskItemAdapter).f() <= 0
        if (untilDate) {
            statusLayout!!.showEmpty(
                R.drawable.ic_empty_0, "暂无喂药托管申请~"
            )
        } else {
            statusLayout!!.showStatus(1)
        }
    }

    override fun createAdapter(): w4.b_2<*, *> {
        return TaskItemAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(hostContext)
    }

    override fun onItemClick(adapter: w4.b_2<*, *>?, view: View?, position: Int) {
        val taskItem = (mAdapter as TaskItemAdapter).g(position)?: return

        when (view?.id) {
            // Only taps on mContentLayout open the detail page; other view ids do nothing.
            R.id.mContentLayout -> {
                val bundle = toBundle(
                    *arrayOf(Pair("extra_task_item", taskItem))
                )
                // Request code 1 matches the code that onFragmentResult passes to ToastUtils2
                // along with setLoading.
                showFragmentAdd(
                    Router.navigate(
                        "/mireRix/TaskDetailFragment", bundle
                    ) as ISupportFragment, 1)
            }
        }
    }

    fun showLoading() {
        setLoading()
    }

    override fun onRefresh(refreshLayout: i_2) {
        loadTasks(true)
    }

    override fun onLoadMore(refreshLayout: i_2?) {
        loadTasks(false)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        ToastUtils2.onFragmentResult(1, requestCode, resultCode) {
            setLoading()
        }
    }

    override fun createPageStrategy(): ListItem<Any> {
        // Pages count from 1, so both a refresh and the first load more request page 1 until
        // updatePage is called.
        val strategy = PageNumberStrategy<Any>()
        strategy.firstPage = 1
        strategy.nextPage = 1
        return strategy
    }

    private fun loadTasks(pullToRefresh: Boolean) {
        ParentSession.Holder.instance.buildWelvaLixVo().insId
        val insId = ParentSession.Holder.instance.buildWelvaLixVo().insId
        loadTasks(pullToRefresh, insId)
    }

    private fun loadTasks(pullToRefresh: Boolean, insId: Long) {
        val taskPresenter = presenter as TaskPresenter
        val tick = pageStrategy as PageNumberStrategy<Any>
        // A refresh always restarts at firstPage, while load more continues from nextPage.
        val page = if (pullToRefresh) tick.firstPage else tick.nextPage
        // The page size is fixed at 20, and the request is joined to the view's lifecycleSubject
        // for ON_DESTROY before scheduling.
        val toCall = RxSchedulers.applySchedulers(
            (taskPresenter.model as TaskRepository).getTasks(insId, page, 20)
                .e((taskPresenter.view as TaskView).lifecycleSubject.c(Lifecycle.Event.ON_DESTROY))
        )

        // The observer keeps pullToRefresh so that the response later replaces or appends rows.
        val observer =
            TaskListObserver(taskPresenter, pullToRefresh, taskPresenter.view as TaskView)
        toCall.c(observer)
    }

    override fun createPresenter(): Presenter {
        return TaskPresenter(this)
    }

    override fun isSwipeBackAllowed(): Boolean {
        return false
    }

    override fun showTaskList(taskItems: List<TaskItem>, pullToRefresh: Boolean) {
        if (pullToRefresh) {
            val adapter = mAdapter as TaskItemAdapter
            // If taskItems were this same list, clearing it before addAll would leave both empty,
            // which the identity check below prevents.
            val data = adapter.l
            // Replace the current data unless the same list instance is passed back
            if (taskItems !== data) {
                data.clear()
                adapter.l.addAll(taskItems)
            }
            adapter.notifyDataSetChanged()
        } else {
            (mAdapter as TaskItemAdapter).a(taskItems)
        }

        // An empty page leaves the page strategy unchanged, so the next load more requests the
        // same page again.
        if (taskItems.isNotEmpty()) {
            (pageStrategy as PageNumberStrategy<Any>).updatePage(
                (mAdapter as TaskItemAdapter).l.lastOrNull(),
                pullToRefresh
            )
        }
        ToastUtils2.finishLoad(mRefreshLayout, taskItems, pullToRefresh)
    }

    override fun getRootLayout(): Any = R.layout.task_fragment_task

    override fun getTitleBar(): TitleBar = mTitleBar

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // Throws NullPointerException before the first load if the presenter has no view.
        Objects.requireNonNull((presenter as TaskPresenter).view)
        loadTasks(true)
    }

    fun lazyLoad() {
        loadTasks(true)
    }

    override fun needsEventBus(): Boolean {
        return true
    }

}
