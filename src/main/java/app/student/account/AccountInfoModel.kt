/*
 * Declares the single account-order request that the account presenter subscribes to.
 */
package app.student.account

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountOrderBean

interface AccountInfoModel: BaseApiContract {
    fun requestAccountInfo(): cl.b_2<kd.d<ApiResult<AccountOrderBean>>>
}
