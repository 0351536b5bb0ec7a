package com.dalnevia.parent.task

import android.content.Context

import http.HttpClient
import app.network.params.JsonUtils
import c.x.a.k.c_2
import c.x.a.k.e_2

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.PushExternalTaskBean
import com.dalnevia.parent.model.mine.PushOralTaskBean
import com.dalnevia.parent.model.mine.TaskDetailBean
import com.dalnevia.parent.model.task.TaskItem
import com.dalnevia.parent.model.task.Teacher
import com.dalnevia.parent.service.api.ITaskApi

import c.n.c.a0.a_2

import d.a.d_2

@Route(path = "/task/TaskApi")
class TaskApi : ITaskApi {

    private val baseUrl: String get() = getBaseUrl()

    /**
     * No setup is needed here; every request below builds its own parameters.
     */
    override fun init(context: Context) {

    }

    override fun getTaskDetail(taskId: Int): d_2<e_2<ApiResult<TaskDetailBean>>> {
        val params = c_2().apply {
            d("taskId", taskId)
        }
        return HttpClient.get(
            url = baseUrl + "/task/detail",
            type = TaskDetailType().e(),
            params = params
        )
    }

    /**
     * Posts to the same publishV2 endpoint as saveTaskAnswer, but with a PushExternalTaskBean
     * body.
     */
    override fun submitTask(
        content: String,
        useType: Int,
        useNum: Int,
        useRemark: String,
        useIntervalTime: Float,
        teacherId: Int,
        taskTime: Long,
        list: List<PublishMediaItem>?
    ): d_2<e_2<ApiResult<Any>>> {
        val externalTask = PushExternalTaskBean().apply {
            this.content = content
            this.useType = useType
            // taskTime is sent as its decimal string, so 1700000000000 becomes "1700000000000".
            this.taskTime = "$taskTime"
            this.teacherId = teacherId
            this.useIntervalTime = useIntervalTime
            this.useNum = useNum
            this.useRemark = useRemark
            // Attachments are sent as a JSON string only when present
            if (!list.isNullOrEmpty()) {
                // The list is serialised to a string here and then serialised again as part of the
                // outer bean, so it arrives as a JSON string field.
                this.attachList = JsonUtils.toJson(list).toString()
            }
        }
        return HttpClient.post(
            url = baseUrl + "/task/publishV2",
            type = PublishExternalTaskType().e(), json = JsonUtils.toJson(externalTask)
        )
    }

    override fun getTeachers(): d_2<e_2<ApiResult<List<Teacher>>>> {
        // No query parameters are added for this call.
        val params = c_2()
        return HttpClient.get(
            url = baseUrl + "/task/teachers",
            type = TeacherListType().e(),
            params = params
        )
    }

    override fun getTaskItems(
        insId: Long,
        pageNo: Int,
        pageSize: Int
    ): d_2<e_2<ApiResult<List<TaskItem>>>> {
        val params = c_2().apply {
            // Long values go through e() and Int values through d(), matching each argument's
            // type.
            e("insId", insId)
            d("pageNo", pageNo)
            d("pageSize", pageSize)
        }
        return HttpClient.get(
            url = baseUrl + "/task/list",
            type = TaskListType().e(),
            params = params
        )
    }

    override fun saveTaskAnswer(
        content: String,
        useType: Int,
        useDose: Float,
        useTimeType: Int,
        useNum: Int,
        useRemark: String,
        teacherId: Int,
        taskTime: Long,
        list: List<PublishMediaItem>?
    ): d_2<e_2<ApiResult<Any>>> {
        // Posts to the same publishV2 endpoint as submitTask, but with a PushOralTaskBean body
        // that adds dose and time-type fields.
        val externalTask = PushOralTaskBean().apply {
            this.content = content
            this.useType = useType
            this.useDose = useDose
            this.useTimeType = useTimeType
            this.taskTime = "$taskTime"
            this.teacherId = teacherId
            this.useNum = useNum
            this.useRemark = useRemark
            // Attachments are sent as a JSON string only when present
            if (!list.isNullOrEmpty()) {
                this.attachList = JsonUtils.toJson(list).toString()
            }
        }
        return HttpClient.post(
            url = baseUrl + "/task/publishV2",
            type = PublishOralTaskType().e(), json = JsonUtils.toJson(externalTask)
        )
    }

    override fun getTaskMedia(
        insId: Long,
        taskId: Int
    ): d_2<e_2<ApiResult<List<PublishMediaItem>>>> {
        val params = c_2().apply {
            e("insId", insId)
            d("taskId", taskId)
        }
        return HttpClient.get(
            url = baseUrl + "/task/attachs",
            type = TaskAttachmentsType().e(),
            params = params
        )
    }

    /**
     * Sends insId and taskId as query parameters of a GET; the response body is left untyped
     * (Any).
     */
    override fun completeTask(
        insId: Long,
        taskId: Int
    ): d_2<e_2<ApiResult<Any>>> {
        val params = c_2().apply {
            e("insId", insId)
            d("taskId", taskId)
        }
        return HttpClient.get(
            url = baseUrl + "/task/cancel",
            type = CancelTaskType().e(),
            params = params
        )
    }

    /**
     * Each of these classes stands for one response shape. Its e() result is passed as the
     * request's type, so its generic argument must match the caller's return type.
     */
    class TaskDetailType : a_2<ApiResult<TaskDetailBean>>()

    class CancelTaskType : a_2<ApiResult<Any>>()

    class TaskListType : a_2<ApiResult<List<TaskItem>>>()

    class TaskAttachmentsType : a_2<ApiResult<List<PublishMediaItem>>>()

    class TeacherListType : a_2<ApiResult<List<Teacher>>>()

    class PublishExternalTaskType : a_2<ApiResult<Any>>()

    class PublishOralTaskType : a_2<ApiResult<Any>>()
}
