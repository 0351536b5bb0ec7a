/*
 * Lets results deliver a task page, tagged as a refresh or an append.
 */
package app.task

import app.mvp.ViewContract
import com.dalnevia.parent.model.task.TaskItem

interface TaskView : ViewContract<Any> {

    fun showTaskList(taskItems: List<TaskItem>, pullToRefresh: Boolean)
}
