/*
 * Shows a paged course list for a course id read from the fragment arguments. initViews and
 * pull-to-refresh call loadCourses with refresh true, and load-more calls it with false.
 * loadCourses takes the page number from the PageStrategy, requests 20 items through the
 * presenter's CourseListApi model and subscribes a CourseListCallback. That callback hands the
 * list to showCourses, which either replaces or appends the adapter data. showCourses then records
 * the result in the page strategy and finishes the refresh layout.
 */
package app.course

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.CallbackDispatcher
import app.adapter.BaseAdapter
import app.util.ListUtils
import app.mvp.Presenter
import app.page.PageStrategy
import app.pay.MiscUtils
import app.util.RxSchedulers
import app.ui.StrategyFragment
import app.refresh.RefreshUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.CourseBean
import com.dalnevia.parent.ui.widget.TitleBar
import app.adapter.ListItem

class BoutiqueCourseFragment : StrategyFragment(), CourseListView {

    override fun createAdapter(): BaseAdapter<*> = BoutiqueCourseAdapter()

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(hostContext, 1, false)

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadCourses(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        loadCourses(false)
    }

    override fun createPageStrategy(): ListItem<*> {
        return PageStrategy<CourseBean>().apply {
            // Refresh and load-more both start from page 1.
            refreshPage = 1
            loadPage = 1
        }
    }

    // Course id from the fragment arguments, resolved on first use
    private val courseIdLazy = lazy<Any?> {
        arguments?.getInt("course_id") ?: Unit
    }

    private fun loadCourses(refresh: Boolean) {
        with(presenter as CourseListPresenter) {
            // The cast needs arguments to exist, because without them the lazy holds Unit and the
            // cast throws. A missing key gives Bundle's default of 0.
            val courseId = courseIdLazy.value as Int
            // Refresh uses refreshPage and load-more uses loadPage.
            val pageIndex = with(pageStrategy as PageStrategy<*>) {
                if (refresh) {
                    refreshPage
                } else {
                    loadPage
                }
            }
            val pageSize = 20
            val observable = (model as CourseListApi).getCourseList(courseId, pageIndex, pageSize)
            // The request is bounded by the view's ON_DESTROY lifecycle event via takeUntil.
            RxSchedulers.applySchedulers(observable.takeUntil(view.lifecycleSubject
                .filter(Lifecycle.Event.ON_DESTROY)))
                .subscribe(CourseListCallback(this, refresh, view as CourseListView))
        }
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun showCourses(data: List<CourseBean>, refresh: Boolean) {
        if (refresh) {
            with(mAdapter as BoutiqueCourseAdapter) {
                // The identity check skips clear-and-copy when data is already the adapter's own
                // list, because clearing first would also empty the source.
                if (data !== this.data) {
                    this.data.clear()
                    this.data.addAll(data)
                }
                notifyDataSetChanged()
            }
        } else {
            (mAdapter as BoutiqueCourseAdapter).addData(data)
        }
        // An empty page leaves the page strategy untouched. A non-empty page passes a snapshot of
        // the adapter's full list, not just the new page.
        if (data.isNotEmpty()) {
            with(pageStrategy as PageStrategy<*>) {
                onDataLoaded(ListUtils.snapshot((mAdapter as BoutiqueCourseAdapter).data), refresh)
            }
        }
        // finishLoading receives only the page just loaded. mRefreshLayout must be set by this
        // point or the !! throws.
        RefreshUtils.finishLoading(mRefreshLayout!!, data, refresh)
    }

    override fun createPresenter(): Presenter {
        return CourseListPresenter(this)
    }

    override fun initViews(savedState: Bundle?, rootView: View) {
        super.initViews(savedState, rootView)
        // The first page loads once the views are set up by super.initViews.
        loadCourses(true)
    }

    override fun initData() {
        with(mAdapter as BoutiqueCourseAdapter) {
            // Item events go to a CallbackDispatcher bound to this fragment with the value 5.
            itemListener = CallbackDispatcher(this@BoutiqueCourseFragment, 5)
        }
    }

    override fun getRootLayout(): Any {
        return R.layout.expert_fragment_boutique
    }
}
