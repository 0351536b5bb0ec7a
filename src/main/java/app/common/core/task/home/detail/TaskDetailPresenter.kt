/*
 * Sends three separate requests: the detail by task id, and the media and the cancel, which both
 * carry the current institution id from AppSettings. Each success goes to a TaskDetailView
 * callback.
 */
package app.common.core.task.home.detail

import com.dalnevia.parent.core.mvp.BasePresenter
import config.AppSettings

/** 任务详情: loads one task and its pictures, and cancels it. */
class TaskDetailPresenter(private val view: TaskDetailView) : BasePresenter() {

    fun loadTaskDetail(taskId: Int) {
        // A null detail is dropped, and the view is not called.
        request(view, taskApi.getTaskDetail(taskId)) { data ->
            data?.let { view.obtainTaskDetailSuccess(it) }
        }
    }

    fun loadPhotos(taskId: Int) {
        // No loading indicator here, and a null list becomes an empty one.
        request(view, taskApi.getTaskMedia(AppSettings.getInstance().currentInsId, taskId), showLoading = false) { data ->
            view.obtainTaskPhotosSuccess(data ?: emptyList())
        }
    }

    fun cancelTask(taskId: Int) {
        request(view, taskApi.completeTask(AppSettings.getInstance().currentInsId, taskId)) {
            view.cancelTaskSuccess()
        }
    }
}
