/*
 * Fetches course types through the network API service looked up by route path.
 */
package expert.course

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseTypeBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.network.Response
import reactive.Observable
import app.function.ApkInstaller

class CourseModelImpl : DefaultModel(), CourseModel {

    override fun requestCourseTypes(): Observable<Response<ApiResult<List<CourseTypeBean>>>> {
        // The service registered under "/network/NetworkApi" must implement INetworkApi, or the
        // cast throws ClassCastException.
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).listCourseTypes()
    }
}
