/*
 * Shows the current account's task list in a pull-to-refresh, load-more list and opens a task's
 * detail page when its content area is tapped. Every load goes through obtainTaskList, which asks
 * TaskPresenter for one page. The presenter answers through obtainTaskListSuccess, which updates
 * the adapter, then the page strategy, then the refresh layout. A refresh starts on becoming
 * visible, after the enter animation and on pull-down, while a login event or a result for request
 * code 1 calls lazyLoad.
 */
package com.dalnevia.parent.task.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import c.d0.a.a.e.i_2
import app.page.PageStrategy
import core.app.base.lib.account.AccountManager
import com.dalnevia.parent.core.util.finishRefresh
import com.dalnevia.parent.core.util.handleResult
import com.dalnevia.parent.core.util.updatePages
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import com.dalnevia.parent.task.presenter.TaskPresenter
import com.dalnevia.parent.task.presenter.TaskView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalnevia.parent.model.task.TaskItem
import com.dalnevia.parent.task.adapter.TaskAdapter
import com.dalnevia.parent.ui.base.BaseLoadMoreListFragment
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.task_fragment_task.*

@Route(path = "/task/TaskFragment")
class TaskFragment : BaseLoadMoreListFragment<TaskItem, TaskPresenter, TaskAdapter, LinearLayoutManager, PageStrategy<TaskItem>>(), TaskView {

    override fun initPresenter(): TaskPresenter {
        return TaskPresenter(this)
    }

    override fun createAdapter(): TaskAdapter {
        return TaskAdapter()
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun initRootContainer(): Int? {
        return R.layout.task_fragment_task
    }

    // Page numbering begins at 1, and the strategy supplies both the page number and the page size
    // for each request.
    override fun pageStrategy(): PageStrategy<TaskItem> {
        return PageStrategy<TaskItem>().apply {
            setStartPage(1)
        }
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    override fun supportEventBus(): Boolean {
        return true
    }

    override fun onVisible() {
        super.onVisible()

        obtainTaskList(true)

    }

    override fun onRefresh(refreshLayout: i_2) {
        obtainTaskList(true)
    }

    override fun onLoadMore(refreshLayout: i_2) {
        obtainTaskList(false)
    }

    override fun receiveLoginSuccessEvent() {
        lazyLoad()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        handleResult(1, requestCode, resultCode) {
            lazyLoad()
        }
    }

    // Without a logged-in account no request is made, so the list keeps its current contents.
    private fun obtainTaskList(isRefresh: Boolean) {
        val account = AccountManager.getAccountInfo().getAccount()
        if (null != account) {
            mPresenter.fetchTaskList(account.insId, getPageStrategy().pageNo(isRefresh), getPageStrategy().pageSize(), isRefresh)
        }
    }


    // isRefresh picks whether the page goes to the adapter's X or h call; the adapter is changed
    // before the strategy update so updateState sees the full list, including this page.
    override fun obtainTaskListSuccess(taskList: MutableList<TaskItem>, isRefresh: Boolean) {
        if (isRefresh) {
            getAdapter().X(taskList)
        } else {
            getAdapter().h(taskList)
        }

        updatePages(taskList) {
            getPageStrategy().updateState(getAdapter().data.toList(), isRefresh)
        }

        finishRefresh(
            getRefreshLayout(), taskList, isRefresh
        )
    }

    // The empty view is shown only when the adapter has no data and x() is at most zero; otherwise
    // the list content is shown.
    override fun checkList() {
        super.checkList()

        //没有数据展示界面
        if (getAdapter().data.isEmpty() && getAdapter().x() <= 0) {
            getStatusLayout().showEmpty(com.dalnevia.parent.R.drawable.ic_empty_0, "暂无喂药托管申请~")
        } else {
            getStatusLayout().showContent()
        }
    }

    // A null item at the position ends the click with no action; taps on the content layout open
    // the detail page with the item under extra_task_item and request code 1, the same code
    // onFragmentResult hands to handleResult before calling lazyLoad.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getAdapter().getItem(position) ?: return
        when (view.id) {
            R.id.mContentLayout -> {
                startBrotherFragmentForResult(
                    RouteNavigator.navigate(
                        "/task/TaskDetailFragment",
                        "extra_task_item" to item
                    ), 1
                )
            }
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        obtainTaskList(true)
    }

}
