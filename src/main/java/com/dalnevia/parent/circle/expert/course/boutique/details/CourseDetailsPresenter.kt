package com.dalnevia.parent.circle.expert.course.boutique.details

import com.dalnevia.parent.core.mvp.BasePresenter

/** 精品课程详情: loads one course with its episodes and recommendations. */
class CourseDetailsPresenter(private val view: CourseDetailsView) : BasePresenter() {

    fun obtainCourseDetails(id: Int) {
        request(view, accountApi.getCourseDetails(id)) { data ->
            data?.let { view.obtainCourseDetailsSuccess(it) }
        }
    }
}
