package mirerix.edittask

import app.mvp.ViewContract
import com.dalnevia.parent.model.task.Teacher

/**
 * Screen of editing a drug task: shows the teachers to assign and learns when the edit was sent.
 */
interface DrugTaskView : ViewContract<Any> {
    fun showTeachers(teachers: List<Teacher>)

    fun onSubmitSuccess()

    /** Shows the loading dialog while the teachers load; hideLoading closes it. */
    fun showLoading() {
        (this as? app.ui.BaseFragment)?.showLoading(true)
    }
}
