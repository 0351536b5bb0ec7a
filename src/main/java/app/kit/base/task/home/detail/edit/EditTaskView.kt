/*
 * Callbacks the resend-task presenter calls: the loaded teachers, then a finished resend.
 */
package app.kit.base.task.home.detail.edit

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.task.Teacher

/** 重新发送喂药任务页 */
interface EditTaskView : MvpView<Any> {
    fun obtainTeachersSuccess(teachers: List<Teacher>)

    fun resendTaskSuccess()
}
