/*
 * Serves task pages by passing insId, page number and page size unchanged to the INetworkApi
 * service found under "/network/NetworkApi".
 */
package app.task

import app.mvp.DefaultModel
import app.function.ApkInstaller
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.task.TaskItem
import com.dalnevia.parent.service.arouter.INetworkApi

class TaskRemoteRepository : DefaultModel(), TaskRepository {

    override fun getTasks(
        insId: Long, currentPage: Int, pageSize: Int
    ): cl.b_2<kd.d<ApiResult<List<TaskItem>>>> {
        // The lookup runs on every call.
        val networkApi = (ApkInstaller.getService("/network/NetworkApi") as INetworkApi)
        return networkApi.listTasks(insId, currentPage, pageSize)
    }
}
