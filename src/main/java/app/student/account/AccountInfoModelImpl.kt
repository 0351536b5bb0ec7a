/*
 * Answers the account request by looking up the service at "/network/NetworkApi" on every call and
 * returning its getAccountOrder result.
 */
package app.student.account

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountOrderBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.router.ServiceRouter

class AccountInfoModelImpl : DefaultModel(), AccountInfoModel {
    override fun requestAccountInfo(): cl.b_2<kd.d<ApiResult<AccountOrderBean>>> {
        return (ServiceRouter.navigation("/network/NetworkApi") as INetworkApi).getAccountOrder()
    }
}
