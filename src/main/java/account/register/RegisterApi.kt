/*
 * Declares the network operations the register screen needs: binding a WelvaLixVo, requesting an
 * SMS code and registering. Each returns an ApiObservable wrapping the raw Response.
 */
package account.register

import app.mvp.BaseApiContract
import app.network.Response
import app.rx.ApiObservable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.model.mine.ParentLoginVo

interface RegisterApi : BaseApiContract {
    open fun bindWelvaLix(welvaLixVo: WelvaLixVo): ApiObservable<Response<ApiResult<Any>>>
    /**
     * purpose selects the kind of code requested, and the register screen always passes 1.
     */
    open fun sendVerificationCode(
        phone: String,
        purpose: Int
    ): ApiObservable<Response<ApiResult<Any>>>

    open fun register(
        phone: String,
        password: String,
        nickName: String,
        verifyCode: String
    ): ApiObservable<Response<ApiResult<ParentLoginVo>>>
}
