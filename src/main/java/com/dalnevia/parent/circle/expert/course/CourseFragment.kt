package com.dalnevia.parent.circle.expert.course

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import app.parent.core.circle.expert.course.CoursePresenter
import app.parent.core.circle.expert.course.ICourseView
import app.parent.core.common.ext.ifNotEmpty
import app.parent.core.ui.pager.PagerItems
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout
import com.dalnevia.parent.circle.expert.course.boutique.BoutiqueListFragment
import com.dalnevia.parent.model.mine.CourseTypeBean
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.viewpager.FragmentPagerItemAdapter
import com.dalnevia.parent.ui.widget.TitleBar

/**
 * 课程Fragment
 *
 */
@Route(path = "/course/CourseFragment")
class CourseFragment :
    SupportMvpFragment<CoursePresenter>(),
    ICourseView {

    /**
     * init rootView
     */
    override fun initRootContainer() = LayoutIds.expert_fragment_course

    override fun getTitleBar() = getView()?.findViewById<TitleBar>(ResIds.mTitleBar)

    /**
     * 初始化Presenter
     */
    override fun initPresenter() = CoursePresenter(this)

    /**
     * lazy init: 获取课程类型列表
     *
     * @param savedInstanceState
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Course types are requested only on the first lazy init, so the tabs are built once per
        // fragment, not on every view creation.
        mPresenter.loadCourseType()
    }

    /**
     * 获取课程类型列表成功
     *
     * @param data
     */
    override fun obtainCourseTypeSuccess(data: List<CourseTypeBean>) {
        val typeList = PagerItems.with(mContext)

        // Each type becomes one tab whose BoutiqueListFragment receives bean.id under "course_id",
        // the key it reads back as its course type; an empty list yields a pager with no pages.
        data.ifNotEmpty {
            it.forEach { bean ->
                typeList.add(
                    bean.name,
                    BoutiqueListFragment::class.java,
                    "course_id" to bean.id
                )
            }
        }

        val adapter =
            FragmentPagerItemAdapter(childFragmentManager, typeList.create())
        view!!.findViewById<ViewPager>(ResIds.mVpContent).adapter = adapter
        // Keeps every tab's page alive at once, e.g. 4 types keep 4 pages; with 0 types ViewPager
        // falls back to its minimum limit of 1.
        view!!.findViewById<ViewPager>(ResIds.mVpContent).offscreenPageLimit = data.size
        // Bound after the adapter is set, so the tabs take their titles from the pager items.
        view!!.findViewById<SlidingTabLayout>(ResIds.mTabs)
            .setViewPager(view!!.findViewById<ViewPager>(ResIds.mVpContent))
    }
}
