/*
 * Callbacks that the presenter and observers call on a login screen: login complete, login success
 * with a ParentLoginVo, bind success and bind failure.
 */
package login

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.ParentLoginVo

interface LoginView : ViewContract<Any> {
    /**
     * 登录完成
     */
    fun onLoginComplete()

    /**
     * 登录成功
     */
    fun onLoginSuccess(loginVo: ParentLoginVo)

    /**
     * 绑定成功
     */
    fun onBindSuccess()

    /**
     * 绑定失败
     */
    fun onBindError()
}
