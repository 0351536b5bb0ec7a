/*
 * Shows a fetched task detail in the view, or the failure message.
 */
package mirerix.task

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TaskDetailBean

class TaskDetailObserver(val presenter: TaskPresenter, view: TaskView) : ViewObserver<ApiResult<TaskDetailBean>>(view) {

    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as TaskView).showMessage(msg)
    }

    override fun onSuccess(response: kd.d<ApiResult<TaskDetailBean>>) {
        // A response whose data is null is ignored without notifying the view.
        response.a.data?.let { (presenter.view as TaskView).showTaskDetail(it) }
    }
}
