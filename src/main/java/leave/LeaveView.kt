/*
 * Lists the callbacks that SubmitCallback and TeacherCallback invoke on the leave screen after
 * network results.
 */
package leave

import com.dalnevia.parent.model.mine.TeacherBean
import app.mvp.ViewContract

interface LeaveView :ViewContract<Any>{
    fun  onLeaveSubmitted()
    fun  showTeacher(it:TeacherBean)
}
