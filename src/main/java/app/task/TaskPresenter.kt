/*
 * Pairs a TaskView with TaskRemoteRepository as its model, which TaskFragment later casts to
 * TaskRepository.
 */
package app.task

import app.mvp.BaseApiContract
import app.mvp.BaseController

class TaskPresenter(iView: TaskView) : BaseController<TaskView, BaseApiContract>(iView) {

    override fun createModel(): BaseApiContract {
        return TaskRemoteRepository()
    }
}
