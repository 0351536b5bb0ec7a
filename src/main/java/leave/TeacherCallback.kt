/*
 * Receives the teacher lookup result: V shows the failure message through the presenter's view,
 * and W passes the body's data on to showTeacher.
 */
package leave

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeacherBean
import app.network.Response

class TeacherCallback(val presenter: LeavePresenter) : c_2<ApiResult<TeacherBean>>() {
    override fun V(e: Throwable, message: String) {
        presenter.view.showMessage(message)
    }

    override fun W(value: Response<ApiResult<TeacherBean>>) {
        // A null data field is ignored, leaving teacherName empty so the fragment's submit stays
        // blocked.
        value.body.data?.let { presenter.view.showTeacher(it) }
    }
}
