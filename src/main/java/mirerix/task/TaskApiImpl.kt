/*
 * Implements each TaskApi call by forwarding it to the network service looked up by route and
 * returning that service's observable.
 */
package mirerix.task

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.TaskDetailBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller

class TaskApiImpl : DefaultModel(), TaskApi {

    /**
     * Looked up anew on every call.
     */
    private fun getImpl(): INetworkApi {
        return ApkInstaller.getService("/network/NetworkApi") as INetworkApi
    }

    override fun fetchTaskDetail(taskId: Int): cl.b_2<kd.d<ApiResult<TaskDetailBean>>> {
       return getImpl().getTaskDetail(taskId)
    }

    override fun fetchPublishMedia(
        taskId: Long,
        studentId: Int
    ): cl.b_2<kd.d<ApiResult<List<PublishMediaItem>>>> {
        return getImpl().listPublishMedia(taskId, studentId)
    }

    /**
     * Delegates to the service's cancelTask with the arguments in the same order. The result is
     * cast to the ApiResult<Any> form that TaskApi declares.
     */
    override fun removePublishMedia(
        studentId: Long,
        taskId: Int
    ): cl.b_2<kd.d<ApiResult<Any>>> {
        @Suppress("UNCHECKED_CAST")
        return getImpl().cancelTask(studentId, taskId) as cl.b_2<kd.d<ApiResult<Any>>>
    }
}
