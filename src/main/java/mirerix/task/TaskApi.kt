/*
 * Declares the task model calls: fetch a task's details, list its published media for a student,
 * and a removal call keyed by student and task.
 */
package mirerix.task

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.TaskDetailBean

interface TaskApi: BaseApiContract {

    fun fetchTaskDetail(
        taskId: Int
    ): cl.b_2<kd.d<ApiResult<TaskDetailBean>>>

    fun fetchPublishMedia(
        taskId: Long,
        studentId: Int
    ): cl.b_2<kd.d<ApiResult<List<PublishMediaItem>>>>

    fun removePublishMedia(
        studentId: Long,
        taskId: Int
    ): cl.b_2<kd.d<ApiResult<Any>>>
}
