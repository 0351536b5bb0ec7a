/*
 * Reports a task cancel result: failures go to showMessage, success to onTaskSubmitted.
 */
package mirerix.task

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult

class TaskSubmitObserver (val presenter: TaskPresenter, view: TaskView) : ViewObserver<ApiResult<Any>>(view) {

    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as TaskView).showMessage(msg)
    }

    override fun onSuccess(response: kd.d<ApiResult<Any>>) {
        // onTaskSubmitted is called only when the response carries non-null data.
        var result = response.a.data
        result?.let {
            (presenter.view as TaskView).onTaskSubmitted()
        }
    }
}
