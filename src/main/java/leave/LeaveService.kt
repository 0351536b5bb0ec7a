/*
 * Declares the two calls the leave screen makes: submitting a request with epoch-millisecond start
 * and end, the duration passed as surveyDate, the reason and type, and loading the teacher.
 */
package leave

import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeacherBean
import app.mvp.BaseApiContract
import app.network.Response

interface LeaveService :BaseApiContract{
    fun submitLeave(startTime:Long,endTime:Long,surveyDate:Float,content:String,type:Int): b_2<Response<ApiResult<Any>>>
    fun getTeacher(): b_2<Response<ApiResult<TeacherBean>>>
}
