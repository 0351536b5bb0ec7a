/*
 * Both requests look up INetworkApi through the /network/NetworkApi route on every call and return
 * its request as is, passing the page number and size through.
 */
package app.student

import app.router.navigate
import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.mine.UserGuide
import com.dalnevia.parent.service.arouter.INetworkApi

class StudentModel : DefaultModel(), StudentDataSource {

    override fun getAccount(): cl.b_2<kd.d<ApiResult<Account>>> {
        val networkApi = "/network/NetworkApi".navigate<INetworkApi>()
        return networkApi.getAccount()
    }

    override fun getUserGuides(pageNo: Int, pageSize: Int): cl.b_2<kd.d<ApiResult<List<UserGuide>>>> {
        val networkApi = "/network/NetworkApi".navigate<INetworkApi>()
        return networkApi.listUserGuides(pageNo, pageSize)
    }
}
