/*
 * Drives resending a dose task. It loads the teachers for the picker. Each submit uploads the
 * newly picked files, then sends the task with the kept items followed by the uploaded ones. The
 * two submits differ only in their API call and fields, and both report resendTaskSuccess to the
 * view.
 */
package app.kit.base.task.home.detail.edit

import android.content.Context
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.picker.FileBean

/**
 * 重新发送喂药任务: the teachers to choose from, and sending the edited task again with the
 * pictures it kept ([kept], already uploaded) and the newly picked ones (uploaded first).
 */
class EditTaskPresenter(private val view: EditTaskView) : BasePresenter() {

    fun loadTeachers() {
        // A null teacher list from the server reaches the view as an empty list.
        request(view, taskApi.getTeachers()) { data ->
            view.obtainTeachersSuccess(data ?: emptyList())
        }
    }

    fun submitDose(context: Context, name: String, useType: Int, dose: Float, timeType: Int, num: Int,
                   remark: String, teacherId: Int, deadline: Long, kept: List<PublishMediaItem>?,
                   files: List<FileBean>?) {
        // The send is chained on the upload's result, and kept items come first: 2 kept plus 1
        // upload send 3 items in that order. A null kept list counts as none.
        val call = uploadFiles(context, files).flatMap { items ->
            taskApi.saveTaskAnswer(name, useType, dose, timeType, num, remark, teacherId, deadline,
                (kept ?: emptyList()) + items)
        }
        request(view, call) { view.resendTaskSuccess() }
    }

    fun submitInterval(context: Context, name: String, useType: Int, num: Int, remark: String,
                       interval: Float, teacherId: Int, deadline: Long, kept: List<PublishMediaItem>?,
                       files: List<FileBean>?) {
        val call = uploadFiles(context, files).flatMap { items ->
            taskApi.submitTask(name, useType, num, remark, interval, teacherId, deadline,
                (kept ?: emptyList()) + items)
        }
        request(view, call) { view.resendTaskSuccess() }
    }
}
