package app.login

import app.mvp.BaseApiContract
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.model.mine.ParentLoginVo
import kd.d

/**
 * 账号API接口
 */
interface AccountApi : BaseApiContract {
    
    /**
     * 绑定宝宝
     */
    fun bindBaby(welvaLixVo: WelvaLixVo): b_2<d<ApiResult<Any>>>
    
    /**
     * 发送验证码
     */
    fun sendSmsCode(phone: String, type: Int): b_2<d<ApiResult<Any>>>

    /**
     * 验证码登录
     */
    fun loginByCode(phone: String, code: String): b_2<d<ApiResult<ParentLoginVo>>>
}
