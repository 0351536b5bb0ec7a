/*
 * Page that shows teachers and hears when a task is published.
 */
package app.parent.core.task.presenter

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.task.Teacher

/** 发布喂药任务页 */
interface PublishTaskView : MvpView<Any> {
    fun obtainTeachersSuccess(teachers: List<Teacher>)

    /**
     * Takes no data.
     */
    fun publishTaskSuccess()
}
