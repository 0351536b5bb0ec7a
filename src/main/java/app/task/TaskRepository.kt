/*
 * Declares the paged task query; TaskFragment calls it with pages starting at 1 and a size of 20.
 */
package app.task

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.task.TaskItem

interface TaskRepository : BaseApiContract {

    fun getTasks(
        insId: Long, currentPage: Int, pageSize: Int
    ): cl.b_2<kd.d<ApiResult<List<TaskItem>>>>
}
