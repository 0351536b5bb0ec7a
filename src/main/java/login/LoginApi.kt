/*
 * Declares the model's network calls: password login, code login and binding a WelvaLixVo. Each
 * returns a cl.b_2 of a Response-wrapped ApiResult, and both login calls carry a ParentLoginVo.
 */
package login

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.model.mine.ParentLoginVo
import app.network.Response

interface LoginApi : BaseApiContract {
    //密码登录
    fun loginByPassword(account: String, password: String): cl.b_2<Response<ApiResult<ParentLoginVo>>>

    //绑定校区 班级 宝贝
    fun bindBaby(vo: WelvaLixVo): cl.b_2<Response<ApiResult<Any>>>

    fun loginByCode(mobile: String, validateCode: String): cl.b_2<Response<ApiResult<ParentLoginVo>>>
}
