package app.parent.core.circle.expert.course

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.CourseTypeBean

/** 课程页: the course types become its tabs */
interface ICourseView : MvpView<Any> {
    fun obtainCourseTypeSuccess(data: List<CourseTypeBean>)
}
