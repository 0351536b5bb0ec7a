/*
 * Loads course details by looking up the network service at "/network/NetworkApi" through
 * RouteHelper on every call and delegating to its getCourseDetails.
 */
package app.course.adapter

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseDetails
import com.dalnevia.parent.service.arouter.INetworkApi
import app.mvp.BaseModel
import app.router.RouteHelper

class CourseDetailsApiImpl : BaseModel(), CourseDetailsApi {
    override fun fetchCourseDetails(id: Int): cl.b_2<kd.d<ApiResult<CourseDetails>>> {
        return (RouteHelper.navigation("/network/NetworkApi") as INetworkApi).getCourseDetails(id)
    }
}
