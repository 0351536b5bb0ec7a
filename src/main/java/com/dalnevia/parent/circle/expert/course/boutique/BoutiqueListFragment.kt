/*
 * Shows one course type's courses as a paged list with pull-to-refresh and load-more. The type id
 * comes from the "course_id" argument. initView fires the first refresh, and onRefresh and
 * onLoadMore call the same obtainCourseList with true or false. Each request takes its page number
 * and size from the PageStrategy built in pageStrategy(). obtainCourseListSuccess writes the
 * result into the adapter, updates that strategy and ends the refresh layout's loading state.
 * Tapping a row opens the course details fragment.
 */
package com.dalnevia.parent.circle.expert.course.boutique

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.page.PageStrategy
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import app.parent.core.circle.expert.course.boutique.BoutiquePresenter
import app.parent.core.circle.expert.course.boutique.IBoutiqueView
import app.parent.core.common.ext.finishLoad
import app.parent.core.common.ext.ifNotEmpty
import com.dalnevia.parent.router.navigation.RouteNavigator
import c.d0.a.a.e.i_2
import com.dalnevia.parent.circle.adapter.BoutiqueListAdapter
import com.dalnevia.parent.model.mine.CourseBean
import com.dalnevia.parent.ui.base.BaseLoadMoreListFragment
import com.dalnevia.parent.ui.widget.TitleBar

/**
 * 精品课程列表
 *
 */
class BoutiqueListFragment :
    BaseLoadMoreListFragment<CourseBean, BoutiquePresenter,
            BoutiqueListAdapter, LinearLayoutManager, PageStrategy<CourseBean>>(),
    IBoutiqueView {

    /**
     * course type
     */
    private val mCourseType by lazy { arguments?.getInt("course_id") ?: Int }

    override fun getTitleBar() = getView()?.findViewById<TitleBar>(ResIds.mTitleBar)

    /**
     * 初始化listener
     * init listener
     */
    override fun initListener() {
        super.initListener()
        // The row's course id is passed as "course_details_id". If getItem yields null, the id
        // sent is null.
        adapter.setOnItemClickListener { _, _, position ->
            val id = adapter.getItem(position)?.id

            startBrotherFragment(
                RouteNavigator.buildFragment(
                    "/expert/course/boutique/details/CourseDetailsFragment",
                    "course_details_id" to id
                )
            )
        }
    }

    /**
     * 初始化布局
     *
     * @param savedInstanceState
     * @param rootView
     */
    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        obtainCourseList(true)
    }

    /**
     * 获取课程列表
     */
    private fun obtainCourseList(isRefresh: Boolean) {
        mPresenter.loadCourseList(
            mCourseType as Int,
            pageStrategy.pageFor(isRefresh),
            pageStrategy.pageSize(),
            isRefresh
        )
    }

    /**
     * 获取课程列表成功
     *
     * @param data
     */
    override fun obtainCourseListSuccess(data: List<CourseBean>, isRefresh: Boolean) {
        // A refresh result goes to adapter.X, while a load-more result is appended after the rows
        // already shown.
        if (isRefresh) {
            adapter.X(data)
        } else {
            adapter.addData(data)
        }

        data.ifNotEmpty {
            // The strategy is handed a copy of all rows now in the adapter, not only the page just
            // received.
            pageStrategy.update(adapter.data.toList(), isRefresh)
        }

        refreshLayout.finishLoad(data, isRefresh)
    }

    /**
     * init rootView
     */
    override fun initRootContainer() = LayoutIds.expert_fragment_boutique

    /**
     * 初始化Presenter
     */
    override fun initPresenter() = BoutiquePresenter(this)

    override fun createAdapter() = BoutiqueListAdapter()

    override fun createLayoutManager() = LinearLayoutManager(mContext)

    override fun onLoadMore(refreshLayout: i_2) {
        obtainCourseList(false)
    }

    override fun onRefresh(refreshLayout: i_2) {
        obtainCourseList(true)
    }

    override fun pageStrategy() = PageStrategy<CourseBean>().apply {
        // Page numbering for this list starts at 1.
        startPage = 1
    }

}
