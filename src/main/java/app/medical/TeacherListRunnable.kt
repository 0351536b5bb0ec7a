package app.medical

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.task.Teacher
import app.network.Response

/**
 * Runs once the loading has closed: keeps the loaded teachers on the presenter, so later taps
 * reuse them, and shows them for picking. Missing data counts as no teachers.
 */
class TeacherListRunnable(
    private val response: Response<ApiResult<List<Teacher>>>,
    private val presenter: DrugPublishPresenter
) : Runnable {

    override fun run() {
        val teachers = response.body.data ?: emptyList()
        presenter.teachers = teachers
        (presenter.view as PublishTaskView).showTeachers(teachers)
    }
}
