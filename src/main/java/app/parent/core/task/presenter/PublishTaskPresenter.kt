/*
 * Loads the teachers to choose from and publishes either kind of task. Each publish chains the
 * picture upload with the save call, and the view hears only of success.
 */
package app.parent.core.task.presenter

import android.content.Context
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.model.picker.FileBean

/**
 * 发布喂药任务: the teachers to choose from, and publishing a dose task or an external-use
 * (interval) task with its pictures, which are uploaded first.
 */
class PublishTaskPresenter(private val view: PublishTaskView) : BasePresenter() {

    fun obtainTeachers() {
        // A null teacher list reaches the view as an empty list.
        request(view, taskApi.getTeachers()) { data ->
            view.obtainTeachersSuccess(data ?: emptyList())
        }
    }

    fun publishDrugTask(context: Context, name: String, useType: Int, dose: Float, timeType: Int,
                        num: Int, remark: String, teacherId: Int, deadline: Long, files: List<FileBean>?) {
        // flatMap sends the task only after uploadFiles emits the uploaded items, so an upload
        // error ends the chain before the task is sent.
        val call = uploadFiles(context, files).flatMap { items ->
            taskApi.saveTaskAnswer(name, useType, dose, timeType, num, remark, teacherId, deadline, items)
        }
        // The response value is ignored; the view is only told that publishing worked.
        request(view, call) { view.publishTaskSuccess() }
    }

    fun publishExternalDrugTask(context: Context, name: String, useType: Int, num: Int, remark: String,
                                interval: Float, teacherId: Int, deadline: Long, files: List<FileBean>?) {
        // Same chain as the dose task, but it sends interval instead of dose and time type,
        // through submitTask.
        val call = uploadFiles(context, files).flatMap { items ->
            taskApi.submitTask(name, useType, num, remark, interval, teacherId, deadline, items)
        }
        request(view, call) { view.publishTaskSuccess() }
    }
}
