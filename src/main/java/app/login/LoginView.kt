package app.login

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.ParentLoginVo

/**
 * 登录View接口
 */
interface LoginView : ViewContract<Any> {
    
    /**
     * 登录成功
     */
    fun onLoginSuccess(loginVo: ParentLoginVo)
    
    /**
     * 宝宝绑定成功
     */
    fun onBabyBound()
    
    /**
     * 验证码发送成功
     */
    fun onSmsSent()
    
}
