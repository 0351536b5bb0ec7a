package app.parent.core.circle.expert.course.boutique

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.CourseBean

/** 精品课程列表页 */
interface IBoutiqueView : MvpView<Any> {
    /** One page of courses; [isRefresh] is true for the first page. */
    fun obtainCourseListSuccess(data: List<CourseBean>, isRefresh: Boolean)
}
