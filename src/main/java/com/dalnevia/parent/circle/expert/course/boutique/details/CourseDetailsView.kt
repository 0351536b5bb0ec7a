/*
 * Page contract: receives one course's details; nothing is called when the server returns none.
 */
package com.dalnevia.parent.circle.expert.course.boutique.details

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.CourseDetails

/** 精品课程详情页 */
interface CourseDetailsView : MvpView<Any> {
    fun obtainCourseDetailsSuccess(data: CourseDetails)
}
