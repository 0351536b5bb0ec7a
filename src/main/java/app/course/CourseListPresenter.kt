/*
 * Pairs a CourseListView with CourseListApiImpl, which the createModel override supplies as the
 * model.
 */
package app.course

import app.mvp.BaseApiContract
import app.mvp.BaseController

class CourseListPresenter(view: CourseListView) :
    BaseController<CourseListView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return CourseListApiImpl()
    }
}
