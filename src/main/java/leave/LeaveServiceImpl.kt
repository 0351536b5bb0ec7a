/*
 * Implements LeaveService by looking up the service registered under "/network/NetworkApi" with
 * ApkInstaller.getService on every call and casting it to INetworkApi. submitLeave forwards its
 * five arguments unchanged and in order to submitRating, and getTeacher forwards to the same-named
 * call.
 */
package leave

import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeacherBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller
import app.mvp.DefaultModel
import app.network.Response

class LeaveServiceImpl : DefaultModel() ,LeaveService{


    override fun submitLeave(startTime: Long, endTime: Long, surveyDate: Float, content: String,type:Int): b_2<Response<ApiResult<Any>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi)
                .submitRating(startTime,endTime,surveyDate,content,type)
    }

    override fun getTeacher(): b_2<Response<ApiResult<TeacherBean>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi)
                .getTeacher()
    }


}
