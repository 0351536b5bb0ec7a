package mirerix.task

import app.mvp.BaseApiContract
import app.mvp.BaseController

class TaskPresenter (view: TaskView) : BaseController<TaskView, BaseApiContract>(view) {

    /**
     * Returning TaskApiImpl makes the model usable as a TaskApi.
     */
    override fun createModel(): BaseApiContract {
        return TaskApiImpl()
    }
}
