package app.parent.core.circle.expert.course

import com.dalnevia.parent.core.mvp.BasePresenter

/** 课程页: the course types, one tab each. */
class CoursePresenter(private val view: ICourseView) : BasePresenter() {

    fun loadCourseType() {
        request(view, accountApi.getCourseTypes()) { data ->
            view.obtainCourseTypeSuccess(data ?: emptyList())
        }
    }
}
