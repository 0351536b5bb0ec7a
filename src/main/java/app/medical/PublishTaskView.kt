/*
 * The methods the presenter calls to send teachers and publish success back.
 */
package app.medical

import app.mvp.ViewContract
import com.dalnevia.parent.model.task.Teacher

interface PublishTaskView : ViewContract<Any> {
    fun showTeachers(teachers: List<Teacher>)
    fun onPublishSuccess()
}
