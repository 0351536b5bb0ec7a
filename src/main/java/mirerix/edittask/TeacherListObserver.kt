package mirerix.edittask

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.task.Teacher

/** Keeps the loaded teachers on the presenter, so later taps reuse them, and shows them for picking. */
class TeacherListObserver(private val presenter: DrugTaskPresenter) : c_2<ApiResult<List<Teacher>>>() {

    override fun W(response: kd.d<ApiResult<List<Teacher>>>) {
        val teachers: List<Teacher> = response.a?.data ?: emptyList()
        presenter.teachers = teachers
        presenter.mView.hideLoading()
        presenter.mView.showTeachers(teachers)
    }

    override fun V(e: Throwable, msg: String) {
        presenter.mView.hideLoading()
        presenter.mView.showMessage(msg)
    }
}
