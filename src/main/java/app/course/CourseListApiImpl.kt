/*
 * Implements CourseListApi by forwarding the course id, page and size to listCourses on the
 * INetworkApi service registered under "/network/NetworkApi".
 */
package app.course

import app.network.Response
import app.function.ApkInstaller
import app.mvp.DefaultModel
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseBean
import com.dalnevia.parent.service.arouter.INetworkApi

class CourseListApiImpl : DefaultModel(), CourseListApi {

    override fun getCourseList(courseId: Int, page: Int, size: Int): Observable<Response<ApiResult<List<CourseBean>>>> {
        // The service is looked up on every call.
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).listCourses(courseId, page, size)
    }
}
