/*
 * Success callbacks of the task detail presenter: the task, its media list (never null) and a
 * finished cancel.
 */
package app.common.core.task.home.detail

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.TaskDetailBean

/** 任务详情页 */
interface TaskDetailView : MvpView<Any> {
    fun obtainTaskDetailSuccess(data: TaskDetailBean)

    fun obtainTaskPhotosSuccess(photos: List<PublishMediaItem>)

    fun cancelTaskSuccess()
}
