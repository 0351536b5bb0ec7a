/*
 * Presenter for task screens. It creates a TaskApiImpl model and issues the cancel request itself.
 */
package mirerix.task

import androidx.lifecycle.Lifecycle
import app.config2.ParentSession
import app.mvp.BaseApiContract
import app.mvp.BaseController
import rx.RxUtils

class TaskPresenter (view: TaskView) : BaseController<TaskView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return TaskApiImpl()
    }

    /**
     * 取消任务: the session's insId with [taskId]; TaskSubmitObserver reports the result to the view.
     */
    fun cancelTask(taskId: Int) {
        // The session's insId goes in as removePublishMedia's studentId argument. The request is
        // dropped at ON_DESTROY of the view's lifecycle.
        val insId = ParentSession.Holder.instance.buildWelvaLixVo().insId
        RxUtils.applySchedulers(
            (getModel() as TaskApi).removePublishMedia(insId, taskId)
                .compose(view.lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).subscribe(TaskSubmitObserver(this, view))
    }
}
