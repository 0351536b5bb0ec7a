/*
 * Screen that shows course types as tabs, one BoutiqueCourseFragment page per type. initData asks
 * CoursePresenter for the types. The presenter's CourseObserver then calls showCourseTypes, which
 * builds the pages and binds the tab strip to the pager.
 */
package expert.course

import android.os.Bundle
import app.course.BoutiqueCourseFragment
import app.mvp.Presenter
import app.pager.PageList
import app.pager.PagerAdapter
import app.pager.PagerItem
import app.ui.BaseSwipeBackFragment
import app.util.toBundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.CourseTypeBean
import com.dalnevia.parent.ui.widget.TitleBar
import java.util.Objects
import kotlinx.android.synthetic.main.expert_fragment_course.*

@Route(path = "/expert/CourseFragment")
class CourseFragment : BaseSwipeBackFragment(), CourseView {

    // Inflated from expert_fragment_course, which supplies mTitleBar, mVpContent and mTabs.
    override fun getRootLayout(): Any = R.layout.expert_fragment_course

    // Runs the request only after checking the fragment delegate, so a missing delegate stops it
    // early.
    override fun initData() {
        // Throws NullPointerException before any request is sent if the fragment delegate is not
        // yet set.
        Objects.requireNonNull(getFragmentDelegate2())
        (presenter as CoursePresenter).requestCourseTypes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getTitleBar(): TitleBar? = mTitleBar

    // The presenter receives this fragment as its CourseView, which it casts back to reach
    // showCourseTypes and showMessage.
    override fun createPresenter(): Presenter {
        return CoursePresenter(this)
    }

    override fun showCourseTypes(data: List<CourseTypeBean>) {
        val pageList = PageList(hostContext, null)
        if (data.isNotEmpty()) {
            data.forEach {
                val name = it.name
                // Each page gets its type's id under "course_id".
                val bundle = toBundle(Pair("course_id", it.id))
                pageList.add(
                    PagerItem(
                        name,
                        BoutiqueCourseFragment::class.java.name,
                        null,
                        bundle
                    )
                )
            }
        }
        val adapter = PagerAdapter(childFragmentManager, pageList)
        mVpContent.adapter = adapter
        // A limit equal to the page count keeps every tab's fragment alive once created. Example:
        // 4 types keep 4 pages.
        mVpContent.offscreenPageLimit = data.size
        // Runs last, so the tab strip is bound to a pager that already has its pages.
        mTabs.setViewPager(mVpContent)
    }
}
