package app.parent.core.task.presenter

import android.content.Context
import app.medical.PublishTaskView
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.picker.FileBean

/**
 * 发布喂药任务: the teachers to choose from, and publishing a dose task or an external-use
 * (interval) task with its pictures, which are uploaded first.
 */
class PublishTaskPresenter(private val view: PublishTaskView) : BasePresenter() {

    private val page: MvpView<*> get() = view as MvpView<*>

    fun obtainTeachers() {
        request(page, taskApi.getTeachers()) { data ->
            view.showTeachers(data ?: emptyList())
        }
    }

    fun publishDrugTask(context: Context, name: String, useType: Int, dose: Float, timeType: Int,
                        num: Int, remark: String, teacherId: Int, deadline: Long, files: List<FileBean>?) {
        val call = uploadFiles(context, files).flatMap { items ->
            taskApi.saveTaskAnswer(name, useType, dose, timeType, num, remark, teacherId, deadline, items)
        }
        request(page, call) { view.onPublishSuccess() }
    }

    fun publishExternalDrugTask(context: Context, name: String, useType: Int, num: Int, remark: String,
                                interval: Float, teacherId: Int, deadline: Long, files: List<FileBean>?) {
        val call = uploadFiles(context, files).flatMap { items ->
            taskApi.submitTask(name, useType, num, remark, interval, teacherId, deadline, items)
        }
        request(page, call) { view.onPublishSuccess() }
    }
}
