/*
 * Routes one task-list page to the presenter's TaskView and remembers whether the request was a
 * refresh, so showTaskList can replace or append.
 */
package app.task

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.task.TaskItem

class TaskListObserver constructor(
    private val presenter: TaskPresenter, private val pullToRefresh: Boolean, iView: TaskView
) : ViewObserver<ApiResult<List<TaskItem>>>(iView) {

    override fun onError(e: Throwable, msg: String) {
        (presenter.view as TaskView).showMessage(msg)
    }

    override fun onNext(response: kd.d<ApiResult<List<TaskItem>>>) {
        val taskSplitInfo = response.a.data
        // A null data body skips showTaskList entirely, so nothing reaches the view.
        if (null != taskSplitInfo) {
            (presenter.view as TaskView).showTaskList(taskSplitInfo, pullToRefresh)
        }
    }

}
