/*
 * Adapts the AccountApi calls onto INetworkApi: each method looks up "/network/NetworkApi" through
 * ApkInstaller.navigation and forwards its arguments unchanged.
 */
package app.login

import app.function.ApkInstaller
import app.mvp.DefaultModel
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.model.mine.ParentLoginVo
import com.dalnevia.parent.service.arouter.INetworkApi
import kd.d

/**
 * 账号API实现类
 */
class AccountApiImpl : DefaultModel(), AccountApi {
    
    /**
     * The lookup and cast happen on every call; a ClassCastException results if the returned
     * object is not an INetworkApi. bindBaby maps to saveWelvaLix.
     */
    override fun bindBaby(welvaLixVo: WelvaLixVo): b_2<d<ApiResult<Any>>> {
        return (ApkInstaller.navigation("/network/NetworkApi") as INetworkApi).saveWelvaLix(welvaLixVo)
    }
    
    /**
     * Maps to verifyCode with the same phone and type.
     */
    override fun sendSmsCode(phone: String, type: Int): b_2<d<ApiResult<Any>>> {
        return (ApkInstaller.navigation("/network/NetworkApi") as INetworkApi).verifyCode(phone, type)
    }

    /**
     * Maps to loginByPhone.
     */
    override fun loginByCode(phone: String, code: String): b_2<d<ApiResult<ParentLoginVo>>> {
        return (ApkInstaller.navigation("/network/NetworkApi") as INetworkApi).loginByPhone(phone, code)
    }
}
