package mirerix.edittask

import app.mvp.BaseController
import app.mvp.DefaultModel
import com.dalnevia.parent.service.arouter.INetworkApi
import com.dalnevia.parent.model.task.Teacher
import app.function.ApkInstaller

/**
 * Presenter of the drug task editor; keeps the teacher list once it was loaded.
 */
class DrugTaskPresenter(view: DrugTaskView) : BaseController<DrugTaskView, DrugTaskPresenter.TaskModel>(view) {

    /** Backend calls of the editor. */
    class TaskModel : DefaultModel() {
        fun fetchTeachers() = (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).listTeachers()
    }

    var teachers: List<Teacher>? = null

    val mView: DrugTaskView
        get() = view

    override fun createModel(): TaskModel = TaskModel()
}
