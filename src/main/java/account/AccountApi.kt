/*
 * Declares account operations: fetching pay info, paying an amount from an account with a pay
 * password, and listing WelvaLixVo entries.
 */
package account

import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPayInfoBean
import com.dalnevia.parent.model.mine.WelvaLixVo
import kd.d
import app.mvp.BaseApiContract

interface AccountApi : BaseApiContract {
    fun getPayInfo(): b_2<d<ApiResult<AccountPayInfoBean>>>
    fun pay(payPwd: String, accountId: Int, amount: Int): b_2<d<ApiResult<Any>>>
    fun getBabyList(): b_2<d<ApiResult<List<WelvaLixVo>>>>
}
