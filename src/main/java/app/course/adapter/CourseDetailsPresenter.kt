/*
 * Connects CourseDetailsView to a new CourseDetailsApiImpl created as its model.
 */
package app.course.adapter

import app.mvp.BaseController

class CourseDetailsPresenter(view: CourseDetailsView) : BaseController<CourseDetailsView, CourseDetailsApiImpl>(view) {
    override fun createModel(): CourseDetailsApiImpl {
        return CourseDetailsApiImpl()
    }
}
