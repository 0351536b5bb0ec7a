/*
 * View contract for task screens: shows a task's details and published media, and is told when the
 * task request succeeded.
 */
package mirerix.task

import app.mvp.ViewContract
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.TaskDetailBean

interface TaskView : ViewContract<Any> {

    fun showTaskDetail(taskDetail: TaskDetailBean)

    fun showPublishMedia(mediaList: List<PublishMediaItem>)

    fun onTaskSubmitted()
}
