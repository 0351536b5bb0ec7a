/*
 * Presenter that creates CourseModelImpl and runs its course type request. It binds the request to
 * the view's lifecycle and subscribes CourseObserver.
 */
package expert.course

import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import scheduler.schedule

class CoursePresenter(view: CourseView) :
    BaseController<CourseView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        // Returning CourseModelImpl is what lets requestCourseTypes cast model to CourseModel.
        return CourseModelImpl()
    }

    fun requestCourseTypes() {
        val model = model as CourseModel
        // bindUntilEvent stops the stream at ON_DESTROY, so results that arrive later do not reach
        // a destroyed view.
        model.requestCourseTypes()
            .compose((view as CourseView).lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .schedule()
            .subscribe(CourseObserver(this))
    }

}
